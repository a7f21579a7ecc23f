package br.com.calrerix.lib.svn;

import br.com.calrerix.lib.excecao.CommitSvnException;
import br.com.calrerix.lib.excecao.SvnException;
import br.com.calrerix.lib.excecao.UpdateSvnException;
import br.com.calrerix.lib.util.Log;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.tmatesoft.svn.core.SVNCancelException;
import org.tmatesoft.svn.core.SVNCommitInfo;
import org.tmatesoft.svn.core.SVNDepth;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.ISVNEventHandler;
import org.tmatesoft.svn.core.wc.ISVNStatusHandler;
import org.tmatesoft.svn.core.wc.SVNCommitClient;
import org.tmatesoft.svn.core.wc.SVNEvent;
import org.tmatesoft.svn.core.wc.SVNRevision;
import org.tmatesoft.svn.core.wc.SVNStatus;
import org.tmatesoft.svn.core.wc.SVNStatusType;

class CommitSvn extends BaseSvn {

	private static final long serialVersionUID = -4534594889920110891L;

	/**
	 * Construtor principal
	 * 
	 * @param log - StringBuilder do 'log' (todas as mensagens passadas serão anexadas neste objeto)
	 * @param login - Login no repositório de versionamento
	 * @param senha - Senha
	 */
	public CommitSvn(StringBuilder log, final String login, final String senha) {
		super(log, login, senha);
	}
	
	/**
	 * Grava (upload) do Working Copy para o repositório de versionamento
	 * @param urlRepositorio - URl do Repositório de versionamento
	 * @param pastaTrabalho - Pasta de Working Copy (Local) que tem os arquivos locais
	 * @param comentario - Comentário a ir no repositório de versionamento
	 * @throws CommitSvnException
	 */
	public void commit(URL urlRepositorio, File pastaTrabalho, String comentario) throws CommitSvnException {
		try {
			
			if (!existeRepositorio(urlRepositorio)) {
				throw new CommitSvnException("Repositório " + urlRepositorio.toString() + " NÃO Localizado ");
			}

			if (!pastaTrabalho.exists()) {
				throw new CommitSvnException("Pasta trabalho " + pastaTrabalho.getAbsolutePath() + " NÃO Localizado ");
			}
			List<File> listaFile = new ArrayList<File>();
			List<Long> listaRevision = new ArrayList<Long>();
			// Laço para garantir que o usuário tenha que atualizar seus arquivos
			// primeiro, ou seja, não pode haver arquivos do Working Copy
			// desatualizado que não seja upada, se houver um dos arquivos alterados uma segunda versão, 
			// então uma nova lista de arquivos é criada para commit, o resultado final é que uma lista final trará todos as mudanças
			// (novos, editados ou deletados) icluindo arquivos que não foram realizados no primeiro Commit por estarem desatualizados ou em conflito.
			logUtil.formataLogInicio(log, "COMMIT");
			do {
				listaFile.clear();

				final List<String> listaArquivoConflito = new ArrayList<String>();
				ISVNStatusHandler isvnStatusHandler = new ISVNStatusHandler() {
					
					@Override
					public void handleStatus(SVNStatus status) throws SVNException {
						String mensagem = "Status = " + status.getNodeStatus() + " - Arquivo = " + status.getFile().getAbsolutePath();
						SvnFachada.mensagemProcessamento = mensagem;												
						Log.gerar(mensagem);
						// Retira a extensão
						String extensao;
						if (status.getFile().getAbsolutePath().lastIndexOf('.') >= 0) {
							extensao = status.getFile().getAbsolutePath().substring(status.getFile().getAbsolutePath().lastIndexOf('.'));
						} else {
							extensao = "";
						}
						// File .mine = ".mine" && File .edited = ".edited" && File .rxxx = r + número
						if (extensao.equals(".mine") || extensao.equals(".edited") || extensao.matches(".r+[0-9]+")) {
							Log.gerar("### CONFLITO ENCONTRADO ### " + status.getFile().getAbsolutePath());
							listaArquivoConflito.add(status.getFile().getPath() + "\n");
						}
						if (status.isConflicted()) {
							Log.gerar(status.toString());
							listaArquivoConflito.add(status.getFile().getPath() + "\n");
						}
						if (!status.getNodeStatus().equals(SVNStatusType.STATUS_NORMAL) && !status.getNodeStatus().equals(SVNStatusType.STATUS_INCOMPLETE)
								&& !status.getNodeStatus().equals(SVNStatusType.STATUS_EXTERNAL)) {
							boolean commitArquivo = true;
							// Arquivos sob /bin/br ou a própria pasta /bin são ignorados
							if (SVNStatusType.STATUS_UNVERSIONED.equals(status.getNodeStatus())) { // Arquivos Novos
								String msg;
								if (status.getFile().getAbsoluteFile().toString().contains("/bin/br") || status.getFile().getAbsoluteFile().toString().endsWith("/bin")) {
									msg = "Arquivo " + status.getFile() + " #### IGNORADO ####";
									commitArquivo = false;
								} else {
									getWCClient().doAdd(status.getFile(), true, false, false, SVNDepth.EMPTY, false, false);
									msg = "Arquivo " + status.getFile() + " marcado como ADD no COMMIT";
								}
								Log.gerar(msg);
								SvnFachada.mensagemProcessamento = msg;													
								logUtil.formataLogMeio(log, msg);
							} else if (SVNStatusType.MISSING.equals(status.getNodeStatus()) || SVNStatusType.STATUS_MISSING.equals(status.getNodeStatus())) { // Arquivos deletado
								String msg;
								if (status.getFile().getAbsoluteFile().toString().contains("/bin/br") || status.getFile().getAbsoluteFile().toString().endsWith("/bin")) {
									msg = "Arquivo " + status.getFile() + " #### IGNORADO ####";
									commitArquivo = false;
								} else {
									getWCClient().doDelete(status.getFile(), true, false, false);
									msg = "Arquivo " + status.getFile() + " marcado como DELETE no COMMIT";
								}
								Log.gerar(msg);												
								SvnFachada.mensagemProcessamento = msg;													
								logUtil.formataLogMeio(log, msg);
							}
							if (commitArquivo) {
								listaFile.add(status.getFile());
							}
							return;
						}
					}
				};

				// Verifica o Status da pasta de trabalho e UPLOAD dos arquivos
				getStatusClient().doStatus(pastaTrabalho, 
										   SVNRevision.HEAD, 
										   SVNDepth.INFINITY, false,false,false,false, 
										   isvnStatusHandler, null);
				
				if (listaArquivoConflito.size() > 0) {
					throw new CommitSvnException("Existe(m) arquivo(s) em conflito em " + listaArquivoConflito.toString());
				}
				
				System.out.println(listaArquivoConflito.toString());
				
				File[] arrayFile;
				if (listaFile.size() != 0) {
					arrayFile = new File[listaFile.size()];
					int i = 0;
					for (File file : listaFile) {
						arrayFile[i++] = file;
					}
				} else {
					arrayFile = new File[]{pastaTrabalho};						
				}
				
				try {
					SVNCommitClient svnCommitClient = getCommitClient();
					svnCommitClient.setEventHandler(new ISVNEventHandler() {
						
						@Override
						public void checkCancelled() throws SVNCancelException {
						}
						
						@Override
						public void handleEvent(SVNEvent svnEvent, double arg1) throws SVNException {
							if (svnEvent.getFile() != null) {
								String mensagem = "COMMIT: " + svnEvent.getFile();
								SvnFachada.mensagemProcessamento = mensagem;													
								logUtil.formataLogMeio(log, mensagem);
							}
						}
					});
					SVNCommitInfo svnCommitInfo = svnCommitClient.doCommit(arrayFile, false, comentario, null, null, false, true, SVNDepth.INFINITY);					
					if (svnCommitInfo.getNewRevision() > -1) {
						listaRevision.add(svnCommitInfo.getNewRevision());
					}
				} catch (SVNException svnException) {
					if (svnException.getMessage().indexOf("is out of date") > -1) {
						// Possibilita o commit de um arquivo desatualizado: atualiza a pasta de trabalho
						// e o laço faz um novo 'commit'.
						UpdateSvn updateSvn = new UpdateSvn(log, login, senha);
						updateSvn.update(urlRepositorio, pastaTrabalho);
					} else {					
						throw new CommitSvnException(svnException.getMessage());
					}
				}
			} while (listaFile.size() > 0);
			logUtil.formataLogMeio(log,  "REVISÃO(ÕES): " + listaRevision.toString());	
			logUtil.formataLogFim(log, "COMMIT");
		} catch (SVNException | UpdateSvnException | SvnException e) {
			throw new CommitSvnException(e.getMessage());
		}
	}
}
