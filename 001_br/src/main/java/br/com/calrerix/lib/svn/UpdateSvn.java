/*
 * Updates a working copy to HEAD through SVNKit after checking that the repository URL and folder
 * exist. An event handler writes one log line per reported file between the UPDATE start and end
 * markers, followed by the revision reached. Failures become UpdateSvnException.
 */
package br.com.calrerix.lib.svn;

import br.com.calrerix.lib.excecao.SvnException;
import br.com.calrerix.lib.excecao.UpdateSvnException;

import java.io.File;
import java.net.URL;

import org.tmatesoft.svn.core.SVNCancelException;
import org.tmatesoft.svn.core.SVNDepth;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.ISVNEventHandler;
import org.tmatesoft.svn.core.wc.SVNEvent;
import org.tmatesoft.svn.core.wc.SVNRevision;
import org.tmatesoft.svn.core.wc.SVNUpdateClient;

/**
 * Executa um Svn Update
 *
 */
class UpdateSvn extends BaseSvn {

	private static final long serialVersionUID = 1196865122154368792L;
	
	public UpdateSvn(StringBuilder log, String login, String senha) {
		super(log, login, senha);
	}

	public void update(URL urlRepositorio, File pastaTrabalho) throws UpdateSvnException {

		try {
			if (!existeRepositorio(urlRepositorio)) {
				throw new UpdateSvnException("Repositório " + urlRepositorio.toString() + " NÃO Localizado ! ");
			} else if (!pastaTrabalho.exists()) {
				throw new UpdateSvnException("Pasta de trabalhado " + pastaTrabalho.getAbsolutePath() + " NÃO Localizado ! ");
			}

			SVNUpdateClient updateClient = getUpdateClient();

			// Seta o metodo de log conforme evento.
			updateClient.setEventHandler(new ISVNEventHandler() {
				
				// Left empty, so the update is never cancelled through this handler.
				@Override
				public void checkCancelled() throws SVNCancelException {
				}

				@Override
				public void handleEvent(SVNEvent svnEvent, double progresso) throws SVNException {
					// SVNKit calls this for each event during doUpdate, so these lines fall
					// between the start marker written below and the end marker.
					logUtil.formataLogMeio(log, "UPDATE: " + svnEvent.getFile().getPath());
				}
			});

			updateClient.setIgnoreExternals(false);
			logUtil.formataLogInicio(log, "UPDATE");

			// The two true flags allow unversioned obstructions and make the requested depth
			// sticky in the working copy.
			final long numeroRevisao = updateClient.doUpdate(pastaTrabalho, SVNRevision.HEAD, SVNDepth.INFINITY, true, true);

			logUtil.formataLogMeio(log, "REVISÃO(ÕES) " + numeroRevisao);
			logUtil.formataLogFim(log, "UPDATE");

		} catch (SVNException | SvnException e) {
			throw new UpdateSvnException(e.getMessage());
		}
	}
	
}
