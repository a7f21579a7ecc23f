package br.com.calrerix.lib.bd;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Guarda o resultado de uma consulta com os statements que o geraram, para fechar tudo junto.
 */
public class Dados {

	private Statement statement;
	private PreparedStatement preparedStatement;
	private ResultSet resultSet;

	public void setStatement(Statement statement) {
		this.statement = statement;
	}

	public void setPreparedStatement(PreparedStatement preparedStatement) {
		this.preparedStatement = preparedStatement;
	}

	public ResultSet getResultSet() {
		return resultSet;
	}

	public void setResultSet(ResultSet resultSet) {
		this.resultSet = resultSet;
	}

	// FECHA O RESULTSET E OS STATEMENTS
	public void fechar() throws SQLException {
		if (resultSet != null)
			resultSet.close();
		if (preparedStatement != null)
			preparedStatement.close();
		if (statement != null)
			statement.close();
	}
}
