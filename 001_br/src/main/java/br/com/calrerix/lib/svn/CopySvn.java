package br.com.calrerix.lib.svn;

import br.com.calrerix.lib.excecao.CopySvnException;
import br.com.calrerix.lib.excecao.SvnException;

import java.net.URL;

import org.tmatesoft.svn.core.SVNCommitInfo;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.wc.SVNCopyClient;
import org.tmatesoft.svn.core.wc.SVNCopySource;
import org.tmatesoft.svn.core.wc.SVNRevision;

/**
 * Realiza 'copy' (upload) de um repositório de versionamento para outro
 *
 */
class CopySvn extends BaseSvn {
	

	private static final long serialVersionUID = -6504391246130847233L;

	/**
	 * Construtor principal
	 * 
	 * @param log - StringBuilder do 'log' (todas as mensagens passadas serão anexadas neste objeto)
	 * @param login - Login no repositório de versionamento
	 * @param senha - Senha
	 */
	public CopySvn(final StringBuilder log, final String login, final String senha) {
		super(log, login, senha);
	}
	
	/**
	 * Faz o 'copy' da URL de origem (revisão HEAD) para outra URL do repositório de versionamento
	 * @param urlOrigem - URl de origem do Repositório de versionamento
	 * @param urlDestino - URl de destino do Repositório de versionamento (não pode existir)
	 * @param comentario - Comentário para a revisão que irá em revisão do repositório de versionamento
	 * @throws CopySvnException
	 */
	public void copy(URL urlOrigem, URL urlDestino, String comentario) throws CopySvnException {
		try {
			if (!existeRepositorio(urlOrigem)) {
				throw new CopySvnException("Repositório " + urlOrigem.toString() + " NÃO Localizado ");
			}
			if (existeRepositorio(urlDestino)){
				throw new CopySvnException("Repositório " + urlDestino.toString() + " JÁ existe ");
			}

			SVNCopySource svnCopySource = new SVNCopySource(SVNRevision.UNDEFINED, SVNRevision.HEAD, SVNURL.parseURIEncoded(urlOrigem.toString()));			
            SVNCopySource[] svnCopySources = {svnCopySource};
            SVNCopyClient svnCopyClient = getCopyClient();
            SVNCommitInfo svnCommiInfo = svnCopyClient.doCopy(svnCopySources, SVNURL.parseURIEncoded(urlDestino.toString()), false, false, true, comentario, null);
           
            logUtil.formataLogInicioMeioFim(log, "COPY", new String[] {"URL ORIGEM: " + urlOrigem.toString(), 
		 		   												 	   "URL DESTINO: " + urlDestino.toString(),
		 		   												 	   "REVISÃO: " + svnCommiInfo.getNewRevision()});			
		} catch (SVNException | SvnException svne) {
			throw new CopySvnException(svne.getMessage());
		}
	}
}
