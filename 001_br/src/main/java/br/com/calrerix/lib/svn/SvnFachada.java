/*
 * Single entry point that builds one operation object per Subversion command from the current
 * login and password, then forwards each call to the matching object. All operations receive the
 * same StringBuilder, so their messages pile up in one log that the caller reads with getLog and
 * empties with limpaLog. Changing the login or password rebuilds every operation so later calls
 * use the new credentials, while the log instance itself survives the rebuild.
 */
package br.com.calrerix.lib.svn;

import br.com.calrerix.lib.excecao.CheckoutSvnException;
import br.com.calrerix.lib.excecao.CommitSvnException;
import br.com.calrerix.lib.excecao.CopySvnException;
import br.com.calrerix.lib.excecao.DeleteSvnException;
import br.com.calrerix.lib.excecao.MergeSvnException;
import br.com.calrerix.lib.excecao.SvnException;
import br.com.calrerix.lib.excecao.SwitchSvnException;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import org.tmatesoft.svn.core.SVNException;

/**
 * Fachada para chamadas da Lib de integração com o Subversion
 *
 */
public class SvnFachada {

	public static String mensagemProcessamento;

	private String login;

	private String senha;

	private CheckoutSvn checkoutSvn;

	private SwitchSvn switchSvn;

	private CopySvn copySvn;

	private DeleteSvn deleteSvn;
	
	private CommitSvn commitSvn;
	
	private MergeSvn mergeSvn;
	
	/**
	 * Created once in the constructor and never replaced, so a reference obtained from getLog
	 * stays valid across credential changes and limpaLog.
	 */
	private StringBuilder log;

	public SvnFachada(String login, String senha) {
		this.login = login;
		this.senha = senha;
		
		this.log = new StringBuilder();
		
		// Must run after log is assigned, because each operation is handed this log reference.
		criaOperacoes();
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
		criaOperacoes();
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
		criaOperacoes();
	}

	/**
	 * The operations get the credentials only here. Reassigning the fields alone would not reach
	 * objects already built, which is why both setters call this again.
	 */
	private void criaOperacoes() {
		this.checkoutSvn = new CheckoutSvn(this.log, this.login, this.senha);
		this.copySvn = new CopySvn(this.log, this.login, this.senha);
		this.deleteSvn = new DeleteSvn(this.log, this.login, this.senha);
		this.switchSvn = new SwitchSvn(this.log, this.login, this.senha);
		this.commitSvn = new CommitSvn(this.log, this.login, this.senha);
		this.mergeSvn = new MergeSvn(this.log, this.login, this.senha);
	}

	public void checkout(URL repositorio, File workingCopy) throws CheckoutSvnException {
		checkoutSvn.checkout(repositorio, workingCopy);
	}
	
	public void checkout(URL repositorio, File workingCopy, long revisao) throws CheckoutSvnException {
		checkoutSvn.checkout(repositorio, workingCopy, revisao);
	}

	public void copy(URL repositorioOrigem, URL repositorioDestino, String comentario) throws CopySvnException {
		copySvn.copy(repositorioOrigem, repositorioDestino, comentario);
	}

	public void delete(URL repositorio, String comentario) throws DeleteSvnException {
		deleteSvn.delete(repositorio, comentario);
	}

	public void switchSvn(URL repositorio, File workingCopy) throws SwitchSvnException {
		switchSvn.switchSvn(repositorio, workingCopy);
	}
	
	public void commit(URL repositorio, File workingCopy, String comentario) throws CommitSvnException {
		commitSvn.commit(repositorio, workingCopy, comentario);
	}
	
	public void merge(URL repositorio, File workingCopy) throws MergeSvnException {
		mergeSvn.merge(repositorio, workingCopy);
	}


	/**
	 * Borrowed from commitSvn, so it runs with the current credentials like the other operations.
	 */
	public boolean existeRepositorio(URL url) throws SvnException {
		return commitSvn.existeRepositorio(url);
	}
	
	public URL getRepositorio(File pastaWorkinkCopy) throws SVNException, MalformedURLException {
		return commitSvn.getRepositorio(pastaWorkinkCopy);
	}
	
	/**
	 * Empties the shared buffer in place, so every operation keeps writing to the same, now empty,
	 * log.
	 */
	public void limpaLog() {
		this.log.setLength(0);
	}
	
	/**
	 * Returns the live buffer, not a copy; later operations keep appending to it.
	 */
	public StringBuilder getLog() {
		return this.log;
	}
}
