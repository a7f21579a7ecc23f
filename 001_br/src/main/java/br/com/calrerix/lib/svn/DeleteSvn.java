package br.com.calrerix.lib.svn;

import br.com.calrerix.lib.excecao.DeleteSvnException;
import br.com.calrerix.lib.excecao.SvnException;

import java.net.URL;

import org.tmatesoft.svn.core.SVNCommitInfo;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.wc.SVNCommitClient;

/**
 * Operação de Delete do repositório (Apaga arquivo/pasta no repositório de versionamento)
 *
 */
class DeleteSvn extends BaseSvn {

	private static final long serialVersionUID = -5194625034163786062L;
	
	/**
	 * Construtor principal
	 * 
	 * @param log - StringBuilder do 'log' (todas as mensagens passadas serão anexadas neste objeto)
	 * @param login - Login no repositório de versionamento
	 * @param senha - Senha
	 */
	public DeleteSvn(StringBuilder log, final String login, final String senha) {
		super(log, login, senha);
	}
	
	
	/**
	 * Apaga o repositório que está na URLRepositorio
	 * @param urlRepositorio - URL que deseja ser apagada.
	 * @param comentario - Comentário que irá para o repositório de versionamento
	 * @throws DeleteSvnException
	 */
	public void delete(URL urlRepositorio, String comentario) throws DeleteSvnException {
		try {
			if (!existeRepositorio(urlRepositorio)) {
				throw new DeleteSvnException("Repositório " + urlRepositorio.toString() + " NÃO localizado");
			}
			
			SVNURL[] arraySvnUrl = {SVNURL.parseURIEncoded(urlRepositorio.toString())};
			SVNCommitClient svnCommitClient = getCommitClient();
			SVNCommitInfo svnCommitInfo = svnCommitClient.doDelete(arraySvnUrl, comentario); 
			logUtil.formataLogInicioMeioFim(log, "DELETE", new String[] {"URL: " + urlRepositorio, 
		 		   												 		 "REVISÃO(ÕES): " + svnCommitInfo.getNewRevision()});			
		} catch (SVNException | SvnException svne) {
			throw new DeleteSvnException(svne.getMessage());
		}
	}

}
