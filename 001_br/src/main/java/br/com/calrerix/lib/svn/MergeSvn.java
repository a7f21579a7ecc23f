/*
 * Reintegrates a repository URL into an existing working copy through SVNKit, after checking that
 * both exist. On success it appends a MERGE block to the shared log. Any failure is reported as
 * MergeSvnException.
 */
package br.com.calrerix.lib.svn;

import br.com.calrerix.lib.excecao.MergeSvnException;
import br.com.calrerix.lib.excecao.SvnException;

import java.io.File;
import java.net.URL;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.wc.SVNDiffClient;
import org.tmatesoft.svn.core.wc.SVNRevision;

/**
 * Executa um merge no repositório subversion
 *
 */
class MergeSvn extends BaseSvn {
	private static final long serialVersionUID = 7512633402234527489L;

	public MergeSvn(StringBuilder log, String login, String senha) {
		super(log, login, senha);
	}

	public void merge(URL url, File pastaTrabalho) throws MergeSvnException {
		try {
			if (!existeRepositorio(url)) {
				throw new MergeSvnException("Repositório " + url.toString() + " NÃO localizado");
			} else if (!pastaTrabalho.exists()) {
				throw new MergeSvnException("Pasta de trabalho " + pastaTrabalho.getAbsolutePath() + " NÃO localizado");
			}

			SVNDiffClient diffClient = getDiffClient();
			// Reintegrate merge of the HEAD of url into the working copy. The final false means a
			// real merge rather than a dry run, so local files change.
			diffClient.doMergeReIntegrate(SVNURL.parseURIEncoded(url.toString()), SVNRevision.HEAD, pastaTrabalho, false);
			logUtil.formataLogInicioMeioFim(log, "MERGE", new String[] { "URL: " + url, "PASTA: " + pastaTrabalho });
		} catch (SVNException | SvnException svne) {
			throw new MergeSvnException(svne.getMessage());
		}
	}

}
