/*
 * Switches an existing working copy to the HEAD of another repository URL through SVNKit, after
 * checking that both exist. It then records the URL, folder and resulting revision in the shared
 * log. Any SVNKit or library failure becomes SwitchSvnException.
 */
package br.com.calrerix.lib.svn;

import br.com.calrerix.lib.excecao.SvnException;
import br.com.calrerix.lib.excecao.SwitchSvnException;

import java.io.File;
import java.net.URL;

import org.tmatesoft.svn.core.SVNDepth;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.wc.SVNRevision;
import org.tmatesoft.svn.core.wc.SVNUpdateClient;

/**
 * Executa um Svn Switch
 *
 */
class SwitchSvn extends BaseSvn {

	private static final long serialVersionUID = -7046346153335029307L;
	
	public SwitchSvn(StringBuilder log, String login, String senha) {
		super(log, login, senha);
	}

	public void switchSvn(URL urlRepositorio, File pastaTrabalho) throws SwitchSvnException {

		try {
			if (!existeRepositorio(urlRepositorio)) {
				throw new SwitchSvnException("Repositório " + urlRepositorio.toString() + " NÃO Localizado ");
			} else if (!pastaTrabalho.exists()) {
				throw new SwitchSvnException("Pasta trabalho " + pastaTrabalho.getAbsolutePath() + " NÃO Localizado ");
			}

			SVNUpdateClient updateClient = getUpdateClient();

			// HEAD serves as both peg and operative revision, at infinite depth. The two false
			// flags refuse unversioned obstructions and leave the working copy's recorded depth
			// unchanged. The call returns the revision reached.
			final long numeroRevisao = updateClient.doSwitch(pastaTrabalho, SVNURL.parseURIEncoded(urlRepositorio.toString()), SVNRevision.HEAD,
					SVNRevision.HEAD, SVNDepth.INFINITY, false, false);

			logUtil.formataLogInicioMeioFim(log, "SWITCH", new String[] { "URL: " + urlRepositorio, "PASTA: " + pastaTrabalho, "REVISÃO(ÕES): " + numeroRevisao });
			
		} catch (SVNException | SvnException e) {
			throw new SwitchSvnException(e.getMessage());
		}
	}
}
