package br.com.calrerix.lib.bd;

import br.com.calrerix.lib.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;

public class SQL {

	// EXECUTA CONSULTA SQL
	public static Dados selecionar(Connection connection, final String cmdSQL, final Object... listaParametro) throws SQLException, IOException {

		// CRIA O STATEMENT
		Statement stmt = connection.createStatement();
		PreparedStatement ps = null;
		boolean sucesso = false;

		try {

		// CRIA O OBJETO QUE IRA RETORNAR
		final Dados dados = new Dados();		
		dados.setStatement(stmt);
		
		if (listaParametro != null) {
			// CRIA O PREPARED STATEMENT
			ps = connection.prepareStatement(cmdSQL);
			dados.setPreparedStatement(ps);
			
			// SETA OS PARAMETROS
			setarParametro(ps, listaParametro);				

			// EXECUTA E ATRIBUI NO CAMPO RESULTSET
			dados.setResultSet(ps.executeQuery());				
						
		} else {					
			// EXECUTA O SELECT E ATRIBUI NO CAMPO RESULTSET
			dados.setResultSet(stmt.executeQuery(cmdSQL));	
		}

		sucesso = true;
		return dados;

		} finally {
			// FECHA OS STATEMENTS EM CASO DE ERRO
			if (!sucesso) {
				try {
					if (ps != null)
						ps.close();
				} finally {
					stmt.close();
				}
			}
		}

	}

	// FUNCAO RESPONSAVEL POR EXECUTAR COMANDOS EM GERAL
	public static int executar(Connection connection, final String cmdSQL, final Object... listaParametro) throws SQLException, IOException {

		Log.gerar(cmdSQL);

		Statement stmt = null;
		PreparedStatement ps = null;

		try {

			// CRIA O STATEMENT
			stmt = connection.createStatement();

			if (listaParametro != null) {
				// CRIA O PREPARED STATEMENT
				ps = connection.prepareStatement(cmdSQL);				
				// SETA OS PARAMETROS
				setarParametro(ps, listaParametro);
				// EXECUTA A ATUALIZACAO
				return ps.executeUpdate();				
			} else				
				// EXECUTA A ATUALIZACAO
				return stmt.executeUpdate(cmdSQL);			

		} finally {				
			// FECHA OS STATEMENTS
			if (stmt != null)
				stmt.close();
			if (ps != null)
				ps.close();
		}

	}
	
	private static void setarParametro(final PreparedStatement ps, final Object[] listaParametro) throws SQLException, IOException {
		
		// FOR PARA SETAR OS PARAMETROS
		for (int i = 0; i < listaParametro.length; i++) {
			
			if (listaParametro[i] == null)
				ps.setNull(i + 1, Types.NULL);
			else if (listaParametro[i] instanceof String)
				ps.setString(i + 1, (String) listaParametro[i]);
			else if (listaParametro[i] instanceof Integer)
				ps.setInt(i + 1, (Integer) listaParametro[i]);
			else if (listaParametro[i] instanceof Long)
				ps.setLong(i + 1, (Long) listaParametro[i]);
			else if (listaParametro[i] instanceof Timestamp)
				ps.setTimestamp(i + 1, (Timestamp) listaParametro[i]);
			// Time tambem e um java.util.Date, por isso e testado antes
			else if (listaParametro[i] instanceof Time)
				ps.setTime(i + 1, (Time) listaParametro[i]);
			else if (listaParametro[i] instanceof Date)
				ps.setDate(i + 1, new java.sql.Date(((Date) listaParametro[i]).getTime()));
			else if (listaParametro[i] instanceof java.sql.Date)
				ps.setDate(i + 1, (java.sql.Date) listaParametro[i]);
			else if (listaParametro[i] instanceof Float)
				ps.setFloat(i + 1, (Float) listaParametro[i]);
			else if (listaParametro[i] instanceof Boolean)
				ps.setBoolean(i + 1, (Boolean) listaParametro[i]);
			else if (listaParametro[i] instanceof byte[])
				ps.setBytes(i + 1, (byte[]) listaParametro[i]);									
			else if (listaParametro[i] instanceof InputStream)
				ps.setBinaryStream(i + 1, (InputStream) listaParametro[i], ((InputStream) listaParametro[i]).available());								
			else
				throw new SQLException("Nao preparado para esse tipo ainda... " + listaParametro[i].getClass());				
		}

	}
	
	
}
