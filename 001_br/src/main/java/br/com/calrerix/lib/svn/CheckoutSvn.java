package br.com.calrerix.lib.svn;

import br.com.calrerix.lib.excecao.CheckoutSvnException;
import br.com.calrerix.lib.util.Log;

import java.io.File;
import java.net.URL;

import org.tmatesoft.svn.core.SVNCancelException;
import org.tmatesoft.svn.core.SVNDepth;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.wc.ISVNEventHandler;
import org.tmatesoft.svn.core.wc.SVNEvent;
import org.tmatesoft.svn.core.wc.SVNRevision;
import org.tmatesoft.svn.core.wc.SVNUpdateClient;

/**
 * Realiza 'checkout' (download) do repositório de versionamento
 *
 */
class CheckoutSvn extends BaseSvn {
	
	private static final long serialVersionUID = -8759154546425267411L;
	
	/**
	 * Construtor principal
	 * 
	 * @param log - StringBuilder do 'log' (todas as mensagens passadas serão anexadas neste objeto)
	 * @param login - Login no repositório de versionamento
	 * @param senha - Senha
	 */
	public CheckoutSvn(final StringBuilder log, final String login, final String senha) {
		super(log, login, senha);
	}
	
	public void checkout(URL urlOrigem, File pastaTrabalho) throws CheckoutSvnException {
		final long REVISAO0 = 0; // Parâmetro que equivale à revisão zero (Útima Revisão)
		checkout(urlOrigem, pastaTrabalho, REVISAO0);
	}

	/**
	 * Faz checkout para uma pasta local de trabalho.
	 * 
	 * @param urlOrigem - URl do repositório
	 * @param pastaTrabalho - Pasta de Working Copy
	 * @param revisaoDesejada - Se for '0', traz a última revisão, se não traz a revisão especificada.
	 * @throws CheckoutSvnException
	 */
	public void checkout(URL urlOrigem, File pastaTrabalho, long revisaoDesejada) throws CheckoutSvnException {
		try {
			logUtil.formataLogInicio(log, "CHECKOUT");
			SVNUpdateClient updateClient = getUpdateClient();
			updateClient.setIgnoreExternals(false);
			updateClient.setEventHandler(new ISVNEventHandler() {
				
				@Override
				public void checkCancelled() throws SVNCancelException {
				}
				
				@Override
				public void handleEvent(SVNEvent svnEvent, double arg1) throws SVNException {
					String mensagem = "CHECKOUT: " + svnEvent.getFile().getPath();
					SvnFachada.mensagemProcessamento = mensagem;					
					logUtil.formataLogMeio(log, mensagem);
					Log.gerar(mensagem);
				}
			});
			SVNRevision revisao;
			if (revisaoDesejada == 0) {
				revisao = SVNRevision.HEAD; // Pega a última revisão (HEAD = head revision - Ultima Revisão)
			} else {
				revisao = SVNRevision.create(revisaoDesejada); // Cria a revisão desejada
			}  
			long revision = updateClient.doCheckout(SVNURL.parseURIEncoded(urlOrigem.toString()), 
										 		   	pastaTrabalho, 
										 		   	revisao, // Peg revision
										 		   	revisao, // Revisão
										 		   	SVNDepth.INFINITY,
										 		   	false); // Allow unversioned obstructions
			logUtil.formataLogMeio(log, "Revisão: " + revision);
			logUtil.formataLogFim(log, "CHECKOUT");
		} catch (SVNException ex) {
			throw new CheckoutSvnException(ex.getMessage());
		}
	}

}
