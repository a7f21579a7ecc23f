/*
 * Lists the entries under a repository URL at HEAD through SVNKit's doList, collecting each
 * entry's URL with the queried URL text removed.
 */
package br.com.calrerix.lib.svn;

import br.com.calrerix.lib.excecao.SvnException;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.tmatesoft.svn.core.ISVNDirEntryHandler;
import org.tmatesoft.svn.core.SVNDirEntry;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.wc.SVNRevision;

class ListSvn extends BaseSvn {
	
	private static final long serialVersionUID = 1753734117156570817L;

	public ListSvn(StringBuilder log, final String login, final String senha) {
		super(log, login, senha);
	}
	
	public List<String> list(final URL url) throws SvnException {
		try {
			final List<String> lista = new ArrayList<String>();
			// The false arguments are fetchLocks and recursive, so only immediate children are
			// reported.
			getLogClient().doList(SVNURL.parseURIEncoded(url.toString()), 
								  SVNRevision.HEAD, 
								  SVNRevision.HEAD, 
								  false, 
								  false, 
								  new ISVNDirEntryHandler() {

				@Override
				public void handleDirEntry(SVNDirEntry entry) throws SVNException {
					String pasta = entry.getURL().toString().replace(url.toString(), "");
					if (!pasta.startsWith("http") && !pasta.startsWith("_")) {
						lista.add(pasta);
					}
				}				
			});
			return lista;
		} catch (SVNException ex) {
			throw new SvnException(ex.getMessage());
		}
	}
}
