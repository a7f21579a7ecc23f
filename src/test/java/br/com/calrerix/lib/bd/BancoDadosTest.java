/*
 * Integration tests that open a real PostgreSQL connection through ConexaoBancoDados and exercise
 * SQL.executar, SQL.selecionar and the server-clock helpers of DataUtils. Each test opens its own
 * connection with try-with-resources. The temporary table created in the first test therefore
 * lives only on that connection and disappears when it closes.
 */
package br.com.calrerix.lib.bd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.calrerix.lib.type.BancoDadosType;
import br.com.calrerix.lib.util.DataUtils;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

import org.junit.jupiter.api.Test;

/**
 * Contra o PostgreSQL local que o .ci/run inicia (papel e banco "lib"); -Dlib.bd.servidor, -Dlib.bd.banco,
 * -Dlib.bd.usuario e -Dlib.bd.senha mudam a conexão.
 */
class BancoDadosTest {

	/**
	 * Builds a new ConexaoBancoDados on every call, so each test gets its own connection; the
	 * defaults apply only when the matching lib.bd property is unset.
	 */
	private Connection conectar() throws Exception {
		ConexaoBancoDados conexao = new ConexaoBancoDados(BancoDadosType.POSTGRESQL,
				System.getProperty("lib.bd.servidor", "127.0.0.1"), "", "",
				System.getProperty("lib.bd.banco", "lib"),
				System.getProperty("lib.bd.usuario", "lib"),
				System.getProperty("lib.bd.senha", "lib"));
		return conexao.conectar();
	}

	@Test
	void executaESelecionaComParametrosNoPostgresql() throws Exception {
		try (Connection conexao = conectar()) {
			SQL.executar(conexao, "create temporary table partida (id integer, vencedor varchar(40), pontos integer, fim timestamp)");
			Timestamp fim = Timestamp.valueOf("2024-03-10 21:30:00");
			// Each insert reports one affected row, and the second row checks that a null
			// parameter is bound and accepted instead of being rejected.
			assertEquals(1, SQL.executar(conexao, "insert into partida values (?, ?, ?, ?)", 1, "Ana", 12, fim));
			assertEquals(1, SQL.executar(conexao, "insert into partida values (?, ?, ?, ?)", 2, "Beto", 10, null));
			assertEquals(1, SQL.executar(conexao, "update partida set pontos = ? where vencedor = ?", 11, "Beto"));

			// The filter pontos > 10 keeps Ana with 12 and Beto, whose 10 became 11 in the update.
			// Exactly two rows come back, in id order.
			Dados dados = SQL.selecionar(conexao, "select vencedor, pontos, fim from partida where pontos > ? order by id", 10);
			try {
				ResultSet rs = dados.getResultSet();
				assertTrue(rs.next());
				assertEquals("Ana", rs.getString("vencedor"));
				assertEquals(fim, rs.getTimestamp("fim"));
				assertTrue(rs.next());
				assertEquals(11, rs.getInt("pontos"));
				assertFalse(rs.next());
			} finally {
				// Closing in finally releases the result set even when an assertion above fails.
				dados.fechar();
			}

			// Binding a plain Object, which has no JDBC type, is expected to fail with
			// SQLException and not with some other exception type.
			assertThrows(SQLException.class, () -> SQL.executar(conexao, "delete from partida where id = ?", new Object()));
		}
	}

	@Test
	void dataHoraServidorLeORelogioDoBanco() throws Exception {
		try (Connection conexao = conectar()) {
			Date servidor = DataUtils.dataHoraServidor(conexao);
			// The database clock must lie within one minute of the local clock, so the test needs
			// both clocks roughly in step.
			assertTrue(Math.abs(servidor.getTime() - System.currentTimeMillis()) < 60_000, servidor.toString());
			// Both instants are cut to whole minutes and allowed to differ by one, so crossing a
			// minute boundary between the two queries does not fail. It also shows that
			// horaServidor returns a full instant near the current time, not just a time of day.
			assertEquals(servidor.getTime() / 60_000, DataUtils.horaServidor(conexao).getTime() / 60_000, 1);
		}
	}
}
