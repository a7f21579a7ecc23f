/*
 * Holds the settings for a JDBC connection and opens it on demand. The fields are filled through a
 * constructor or the setters, and then conectar picks a branch by tipo. Each branch uses
 * stringConexao as the URL when it is non-empty. Otherwise it builds a URL from servidor, porta,
 * sid, banco or arquivoMDB, and passes it with the credentials to DriverManager.
 */
package br.com.calrerix.lib.bd;

import br.com.calrerix.lib.type.BancoDadosType;

import com.microsoft.sqlserver.jdbc.SQLServerDriver;
import com.sybase.jdbc3.jdbc.SybDriver;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import oracle.jdbc.driver.OracleDriver;

public class ConexaoBancoDados {

	private String arquivoMDB;
	private String stringConexao = "";	
	
	public ConexaoBancoDados() {

	}
	
	/**
	 * The parts go straight into fields while stringConexao stays empty, so conectar builds the
	 * URL from them.
	 */
	public ConexaoBancoDados(BancoDadosType tipo,
			String servidor,
			String porta,
			String sid,
			String banco,
			String usuario,
			String senha) {
		this();
		this.tipo = tipo;
		this.servidor = servidor;
		this.porta = porta;
		this.banco = banco;
		this.sid = sid;
		this.usuario = usuario;
		this.senha = senha;
	}
	
	public ConexaoBancoDados(String stringConexao) {
		this();
		this.stringConexao = stringConexao;
	}
	
	/**
	 * This constructor skips this(), but the field initializers still run, so stringConexao starts
	 * empty and the Access branch builds its URL from arquivoMDB.
	 */
	public ConexaoBancoDados(BancoDadosType tipo, String arquivoMDB, String usuario, String senha) {
		this.tipo = tipo;
		this.arquivoMDB = arquivoMDB;
		this.usuario = usuario;
		this.senha = senha;
	}
	
	/**
	 * These initializers sit after the constructors but still run before any constructor body, so
	 * constructor arguments replace the empty defaults; tipo has no default and stays null until
	 * set.
	 */
	private String sid = "";
	private BancoDadosType tipo;
	private String servidor = "";
	private String porta = "";
	private String banco = "";
	private String usuario = "";
	private String senha = "";

	
	public BancoDadosType getTipo() {
		return tipo;
	}

	public void setTipo(BancoDadosType tipo) {
		this.tipo = tipo;
	}

	public String getServidor() {
		return servidor;
	}

	public void setServidor(String servidor) {
		this.servidor = servidor;
	}

	public String getPorta() {
		return porta;
	}

	public void setPorta(String porta) {
		this.porta = porta;
	}

	public String getBanco() {
		return banco;
	}

	public void setBanco(String banco) {
		this.banco = banco;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public String getArquivoMDB() {
		return arquivoMDB;
	}

	public void setArquivoMDB(String arquivoMDB) {
		this.arquivoMDB = arquivoMDB;
	}

	public String getStringConexao() {
		return stringConexao;
	}

	public void setStringConexao(String stringConexao) {
		this.stringConexao = stringConexao;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}		
	
	/**
	 * Any non-empty stringConexao wins over the individual parts in every branch, so clear it to
	 * "" to go back to the built URL.
	 */
	public Connection conectar() throws SQLException, ClassNotFoundException {
		
		Connection conexao = null;
		if (tipo == BancoDadosType.ORACLE) {

			String linhaConexao;
			// For example, servidor "db1", porta "1521" and sid "XE" give
			// jdbc:oracle:thin:@db1:1521:XE; banco is not used here.
			if (getStringConexao().equals(""))
				linhaConexao = "jdbc:oracle:thin:@" + servidor + ":" + porta + ":" + sid;
			else
				linhaConexao = this.stringConexao;
			
			DriverManager.registerDriver(new OracleDriver());
			conexao = DriverManager.getConnection(linhaConexao, usuario, senha);

		} else if (tipo == BancoDadosType.SQLSERVER) {

			DriverManager.registerDriver(new SQLServerDriver());

			String linhaConexao;
			// Unlike the other branches, the user and password go into the URL itself, and
			// getConnection is called with the URL alone.
			if (getStringConexao().equals(""))
				linhaConexao = "jdbc:sqlserver://" + getServidor() + ";" + "databaseName=" + getBanco() + ";" + "user="
						+ getUsuario() + ";" + "password=" + getSenha();
			else
				linhaConexao = this.stringConexao;
			
			conexao = DriverManager.getConnection(linhaConexao);
		} else if (tipo == BancoDadosType.POSTGRESQL) {
			// Carrega o Driver JDBC
			Class.forName("org.postgresql.Driver");
			String linhaConexao;
			// porta is not read here, so a non-default port has to be given inside servidor, for
			// example "db1:5433".
			if (getStringConexao().equals(""))
				linhaConexao = "jdbc:postgresql://" + getServidor() + "/" + getBanco() ;
			else
				linhaConexao = this.stringConexao;
			conexao = DriverManager.getConnection(linhaConexao, getUsuario(), getSenha());            
		}  else if (tipo == BancoDadosType.SYBASE) {
			
			DriverManager.registerDriver(new SybDriver());
			
			String linhaConexao;
			// For example, servidor "db1", porta "5000" and banco "vendas" give
			// jdbc:sybase:Tds:db1:5000/vendas.
			if (getStringConexao().equals(""))
				linhaConexao = "jdbc:sybase:Tds:" + getServidor() + ":" + getPorta() + "/" + getBanco();
			else
				linhaConexao = this.stringConexao;
			conexao = DriverManager.getConnection(linhaConexao, getUsuario(), getSenha());			
			
		}  else if (tipo == BancoDadosType.ACCESS) {

			String linhaConexao;
			
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
			
			if (getStringConexao().equals("")) 
				linhaConexao = "jdbc:odbc:Driver={Microsoft Access Driver (*.mdb)};DBQ=" + getArquivoMDB();
			else 
				linhaConexao = this.stringConexao;
			
			conexao = DriverManager.getConnection(linhaConexao, getUsuario(),
					getSenha());
		} else {
			// This is also reached when tipo is null, for example after the no-argument
			// constructor with no setTipo call.
			throw new SQLException("Tipo de Banco Dados não Suportado");
		}

		if (conexao == null) 
			throw new SQLException("Erro na Conexão com o Banco de Dados");
		
		return conexao;
	}

	
}
