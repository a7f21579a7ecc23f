/*
 * Contract for a player record with getters and setters for identity, name parts, birth date,
 * email, sex, password, activation and Facebook fields. It also has two flags, isAtivo and
 * isAutomatico, and a CadastroType value. The interface declares no rules linking these fields.
 * For example, it does not say how getNomeCompleto relates to getPrimeiroNome and getUltimoNome.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.type.CadastroType;
import br.com.calrerix.jogos.cartas.type.SexoType;

import java.io.Serializable;
import java.util.Date;

/**
 * Extending Serializable makes every implementing class serializable by declaration.
 */
public interface IJogador extends Serializable{

	long getId();

	String getApelido();
	
	String getPrimeiroNome();
	
	String getUltimoNome();

	String getNomeCompleto();
	
	Date getDataNascimento();
	
	String getEmail();

	SexoType getSexo();
	
	String getSenha();
		
	boolean isAtivo();
	
	/**
	 * Paired with setAutomatico, whose parameter is named valor instead of automatico.
	 */
	boolean isAutomatico();
	
	CadastroType getCadastro();

	String getCodigoAtivacao();
	
	String getTokenFacebook();
	
	String getXmlFacebook();
	
	void setId(long id);

	void setApelido(String apelido);
	
	void setPrimeiroNome(String primeiroNome);
	
	void setUltimoNome(String ultimoNome);
	
	void setNomeCompleto(String nomeCompleto);

	void setDataNascimento(Date dataNascimento);
	
	void setEmail(String email);

	void setSenha(String senha); 

	void setSexo(SexoType sexo);
		
	void setCadastro(CadastroType cadastro);	
	
	void setAtivo(boolean ativo);
	
	void setAutomatico(boolean valor);

	void setCodigoAtivacao(String codigoAtivacao);
	
	void setTokenFacebook(String tokenFacebook);
	
	void setXmlFacebook(String xmlFacebook);
}
