/*
 * Mutable holder of a player's account data behind the IJogador interface. Each accessor reads or
 * writes exactly one private field, with no validation, copying or derived values. Because no
 * constructor is declared, the implicit no-argument one leaves references null, id 0 and both
 * flags false, and these are the values any field missing from the incoming data keeps.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.type.CadastroType;
import br.com.calrerix.jogos.cartas.type.SexoType;

import java.util.Date;

/**
 * Jogador que o serviço REST devolve no login (lido pelo Gson).
 */
public class JogadorForm implements IJogador {

	/**
	 * Fixed version id for Java serialization of this class; changing it makes previously
	 * serialized forms unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Remains 0 when the incoming data has no id.
	 */
	private long id;
	private String apelido;
	private String primeiroNome;
	private String ultimoNome;
	/**
	 * Stored on its own and not built from primeiroNome and ultimoNome, so setting the parts
	 * leaves it unchanged.
	 */
	private String nomeCompleto;
	/**
	 * java.util.Date is mutable and the getter returns this same instance, so a caller that
	 * changes it changes this object too.
	 */
	private Date dataNascimento;
	private String email;
	private SexoType sexo;
	private String senha;
	private boolean ativo;
	/**
	 * Its setter takes a parameter named valor but otherwise works like the others.
	 */
	private boolean automatico;
	/**
	 * Null until set; no default registration type is chosen here.
	 */
	private CadastroType cadastro;
	private String codigoAtivacao;
	/**
	 * Both Facebook fields are plain strings, and no parsing of the XML happens in this class.
	 */
	private String tokenFacebook;
	private String xmlFacebook;

	@Override
	public long getId() {
		return id;
	}

	@Override
	public void setId(long id) {
		this.id = id;
	}

	@Override
	public String getApelido() {
		return apelido;
	}

	@Override
	public void setApelido(String apelido) {
		this.apelido = apelido;
	}

	@Override
	public String getPrimeiroNome() {
		return primeiroNome;
	}

	@Override
	public void setPrimeiroNome(String primeiroNome) {
		this.primeiroNome = primeiroNome;
	}

	@Override
	public String getUltimoNome() {
		return ultimoNome;
	}

	@Override
	public void setUltimoNome(String ultimoNome) {
		this.ultimoNome = ultimoNome;
	}

	@Override
	public String getNomeCompleto() {
		return nomeCompleto;
	}

	@Override
	public void setNomeCompleto(String nomeCompleto) {
		this.nomeCompleto = nomeCompleto;
	}

	@Override
	public Date getDataNascimento() {
		return dataNascimento;
	}

	@Override
	public void setDataNascimento(Date dataNascimento) {
		this.dataNascimento = dataNascimento;
	}

	@Override
	public String getEmail() {
		return email;
	}

	@Override
	public void setEmail(String email) {
		this.email = email;
	}

	@Override
	public SexoType getSexo() {
		return sexo;
	}

	@Override
	public void setSexo(SexoType sexo) {
		this.sexo = sexo;
	}

	@Override
	public String getSenha() {
		return senha;
	}

	@Override
	public void setSenha(String senha) {
		this.senha = senha;
	}

	@Override
	public boolean isAtivo() {
		return ativo;
	}

	@Override
	public void setAtivo(boolean ativo) {
		this.ativo = ativo;
	}

	@Override
	public boolean isAutomatico() {
		return automatico;
	}

	@Override
	public void setAutomatico(boolean valor) {
		this.automatico = valor;
	}

	@Override
	public CadastroType getCadastro() {
		return cadastro;
	}

	@Override
	public void setCadastro(CadastroType cadastro) {
		this.cadastro = cadastro;
	}

	@Override
	public String getCodigoAtivacao() {
		return codigoAtivacao;
	}

	@Override
	public void setCodigoAtivacao(String codigoAtivacao) {
		this.codigoAtivacao = codigoAtivacao;
	}

	@Override
	public String getTokenFacebook() {
		return tokenFacebook;
	}

	@Override
	public void setTokenFacebook(String tokenFacebook) {
		this.tokenFacebook = tokenFacebook;
	}

	@Override
	public String getXmlFacebook() {
		return xmlFacebook;
	}

	@Override
	public void setXmlFacebook(String xmlFacebook) {
		this.xmlFacebook = xmlFacebook;
	}
}
