package br.com.calrerix.lib.svn;

import br.com.calrerix.lib.excecao.SvnException;

import java.io.File;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNNodeKind;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.auth.ISVNAuthenticationManager;
import org.tmatesoft.svn.core.internal.wc.DefaultSVNOptions;
import org.tmatesoft.svn.core.io.SVNRepository;
import org.tmatesoft.svn.core.io.SVNRepositoryFactory;
import org.tmatesoft.svn.core.wc.SVNClientManager;
import org.tmatesoft.svn.core.wc.SVNCommitClient;
import org.tmatesoft.svn.core.wc.SVNCopyClient;
import org.tmatesoft.svn.core.wc.SVNDiffClient;
import org.tmatesoft.svn.core.wc.SVNInfo;
import org.tmatesoft.svn.core.wc.SVNLogClient;
import org.tmatesoft.svn.core.wc.SVNRevision;
import org.tmatesoft.svn.core.wc.SVNStatusClient;
import org.tmatesoft.svn.core.wc.SVNUpdateClient;
import org.tmatesoft.svn.core.wc.SVNWCClient;
import org.tmatesoft.svn.core.wc.SVNWCUtil;

abstract class BaseSvn implements Serializable {

	private static final long serialVersionUID = -3496675246015308546L;
	protected StringBuilder log = new StringBuilder();
	protected String login;
	protected String senha;
	protected LogUtil logUtil = new LogUtil();
	
	private SVNClientManager svnClientManager;

	public BaseSvn() { super(); }

	public BaseSvn(final StringBuilder log, final String login, final String senha) {
		this.log = log;
		this.login = login;
		this.senha = senha;
	}
	
	private SVNClientManager getSvnClientManager() {
		if (svnClientManager == null) {
			DefaultSVNOptions defaultSVNOptions = new DefaultSVNOptions();
			if (login != null && senha != null) {
				svnClientManager = SVNClientManager.newInstance(defaultSVNOptions, login, senha);
			} else {
				svnClientManager = SVNClientManager.newInstance(defaultSVNOptions);
			}			
		}
		return svnClientManager;
	}
	
	/**
	 * Devolve WC (working copy - pasta local com os arquvos dos projetos) Client do SVN.
	 * 
	 * @return SVNWCClient
	 */
	public SVNWCClient getWCClient() {
		return getSvnClientManager().getWCClient();
	}
	
	/**
	 * Devolve Status do Working Copy
	 * @return SVNStatusClient
	 */
	protected SVNStatusClient getStatusClient() {
		return getSvnClientManager().getStatusClient();
	}
	
	/**
	 * executar operações de commit em WC (Working Copy)
	 * @return SVNCommitClient
	 */
	 protected SVNCommitClient getCommitClient() {
		return getSvnClientManager().getCommitClient();
	 }
	 
	 /**
	  * Atualiza ou substitui os objetos Working Copy a partir de seus repositórios.
	  * @return SVNUpdateClient
	  */
	 protected SVNUpdateClient getUpdateClient() {
		 return getSvnClientManager().getUpdateClient();
	 }
	 
	 /**
	  * Fornece operações com SVN para gerenciamento de arquivos entre repositórios de
	  * de versionamento (sendo mais precisos , entre repositórios de versionamento e cópias de trabalho). 
	  * @return SVNCopyClient
	  */
	protected SVNCopyClient getCopyClient() {
		return getSvnClientManager().getCopyClient();
	}
	
	/**
	 * Fornece operações similares ao comando 'svn 
	 * diff' - para fazer diferenças entre duas revisões de 
	 * um objeto SVN. Como em 'svn diff',
	 * a saída está no formato de tratamento por ('patch').
	 * @return SVNDiffClient
	 */
	protected SVNDiffClient getDiffClient() {
		return getSvnClientManager().getDiffClient();
	}

	/**
	 * Fornece operações (log de operações relativas 
	 * repositório de versionamento) similares a comandos SVN *nix ('log', 'list', 'cat')
	 * @return SVNLogClient
	 */
	protected SVNLogClient getLogClient() {
		return getSvnClientManager().getLogClient();
	}

	/**
	 * Verifica se existe o repositório de versionamento
	 * 
	 * @param urlRepositorio - URL Repositório
	 * @return true se o caminho existir no repositório
	 * @throws SvnException 
	 */
	public boolean existeRepositorio(URL urlRepositorio) throws SvnException {		
		SVNRepository repository = null;
		try {
			repository = SVNRepositoryFactory.create(SVNURL.parseURIEncoded(urlRepositorio.toString()));
			ISVNAuthenticationManager isvnAuthenticationManager = SVNWCUtil.createDefaultAuthenticationManager(login, senha);
			repository.setAuthenticationManager(isvnAuthenticationManager);
			SVNNodeKind nodeKind = repository.checkPath("", -1);
			
			if (nodeKind != SVNNodeKind.NONE) {
				return true;
			}
			return false;
		} catch (SVNException svne) {
			throw new SvnException(svne.getMessage());
		} finally {
			if (repository != null) {
				repository.closeSession();
			}
		}
	}
	
	/**
	 * Devolve repositório da pasta de Working Copy (Pasta trabalho que tem os arquivos locais).
	 * 
	 * @param pastaWorkinkCopy
	 * @return URL do repositório
	 * @throws SVNException 
	 * @throws MalformedURLException 
	 */
	public URL getRepositorio(File pastaWorkinkCopy) throws SVNException, MalformedURLException {
		SVNInfo svnInfo = getWCClient().doInfo(pastaWorkinkCopy, SVNRevision.WORKING);		
		String url = svnInfo.getURL().toString();
		return new URL(url);
	}
	
	public StringBuilder getLog() {
		return log;
	}
	
	public void setLog(StringBuilder log) {
		this.log = log;
	}
	
}
