/*
 * Covers several small environment helpers, one test each: a spreadsheet built from annotated
 * fields, a properties file written and read back, first-tag lookup in XML text, shell command
 * execution, lookup of a running process by name, path slash adjustment and local response timing.
 * The command, process and path tests rely on a Unix-like system with bash, echo, true and sleep.
 */
package br.com.calrerix.lib.ambiente;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.calrerix.lib.anotacao.DefinicaoExcel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Path;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AmbienteTest {

	/**
	 * Only fields marked with DefinicaoExcel become columns, ordered by ordem rather than by
	 * declaration, so Pontos comes before Nome and observacao is left out.
	 */
	public static class Jogador {
		private String observacao = "fora da planilha";
		@DefinicaoExcel(titulo = "Nome", ordem = 2)
		private String nome;
		@DefinicaoExcel(titulo = "Pontos", ordem = 1)
		private Integer pontos;

		Jogador(String nome, Integer pontos) {
			this.nome = nome;
			this.pontos = pontos;
		}

		public String getObservacao() { return observacao; }
		public String getNome() { return nome; }
		public Integer getPontos() { return pontos; }
	}

	@Test
	void geracaoExcelEscreveTituloColunasNaOrdemEValores() throws Exception {
		ByteArrayOutputStream saida = new ByteArrayOutputStream();
		// Beto has null points, which the sheet shows as an empty string.
		new GeracaoExcel().gerar("Ranking", "Ranking do truco", List.of(new Jogador("Ana", 12), new Jogador("Beto", null)), saida);

		try (XSSFWorkbook wb = new XSSFWorkbook(new ByteArrayInputStream(saida.toByteArray()))) {
			Sheet sheet = wb.getSheet("Ranking");
			// Row 0 holds the title, row 1 the column headers, and the data starts at row 2.
			assertEquals("Ranking do truco", sheet.getRow(0).getCell(0).getStringCellValue());
			Row titulos = sheet.getRow(1);
			// getLastCellNum is one past the last cell index, so 2 means two columns.
			assertEquals(2, titulos.getLastCellNum());
			assertEquals("Pontos", titulos.getCell(0).getStringCellValue());
			assertEquals("Nome", titulos.getCell(1).getStringCellValue());
			// Numbers are written as text, so 12 is read back as the string 12.
			assertEquals("12", sheet.getRow(2).getCell(0).getStringCellValue());
			assertEquals("Ana", sheet.getRow(2).getCell(1).getStringCellValue());
			assertEquals("", sheet.getRow(3).getCell(0).getStringCellValue());
			assertEquals("Beto", sheet.getRow(3).getCell(1).getStringCellValue());
			// A last row index of 3 counts the title, the headers and two data rows.
			assertEquals(3, sheet.getLastRowNum());
		}
	}

	@Test
	void configuracaoPropriedadesGravaELe(@TempDir Path pasta) {
		String arquivo = pasta.resolve("jogo.properties").toString();
		ConfiguracaoPropriedades configuracao = new ConfiguracaoPropriedades(arquivo);
		configuracao.gravar("servidor", "127.0.0.1");
		configuracao.gravar("porta", "8080");

		// A new instance on the same path shows that the values were written to the file.
		ConfiguracaoPropriedades relida = new ConfiguracaoPropriedades(arquivo);
		assertEquals("127.0.0.1", relida.ler("servidor"));
		assertEquals("8080", relida.ler("porta"));
		// A key that was never written reads as null.
		assertNull(relida.ler("senha"));
	}

	@Test
	void lendoXmlDevolveConteudoDaPrimeiraTag() {
		String xml = "<retorno><cStat>104</cStat><prot><cStat>100</cStat><xMotivo>Autorizado</xMotivo></prot></retorno>";
		// The first cStat in the text, 104, is returned rather than the nested one.
		assertEquals("104", LendoXml.getValue(xml, "cStat"));
		assertEquals("Autorizado", LendoXml.getValue(xml, "xMotivo"));
		// A missing tag and a null text both give an empty string.
		assertEquals("", LendoXml.getValue(xml, "nProt"));
		assertEquals("", LendoXml.getValue(null, "cStat"));
	}

	@Test
	void linhaComandoDevolveSaidaECodigo() throws Exception {
		StringBuilder log = new StringBuilder();
		// The string goes through a shell, so the semicolons and exit take effect; the result is
		// the exit status 3, and each output line is added with a newline.
		assertEquals(3, LinhaComando.executaCommando("echo ola; echo mundo; exit 3", log));
		assertEquals("ola\nmundo\n", log.toString());
		// The overload without a log still returns the exit status, 0 for true.
		assertEquals(0, LinhaComando.executaCommando("true"));
	}

	@Test
	void programaLinuxVeProcessoAberto() throws Exception {
		// exec -a runs sleep under the name programa_teste_lib so it can be found by that name,
		// and the 300 ms pause gives it time to start.
		Process processo = new ProcessBuilder("bash", "-c", "exec -a programa_teste_lib sleep 30").start();
		try {
			Thread.sleep(300);
			assertTrue(ProgramaLinux.aberto("programa_teste_lib"));
			assertFalse(ProgramaLinux.aberto("programa_inexistente_lib"));
		} finally {
			// The sleep process is destroyed even when an assertion fails.
			processo.destroy();
		}
	}

	@Test
	void pastaAjustaBarraDoSistema() {
		// Surrounding spaces are trimmed, backslashes become slashes and a trailing slash is
		// added; a path already in that form comes back unchanged.
		assertEquals("/tmp/jogos/", Pasta.ajustarBarra(" \\tmp\\jogos "));
		assertEquals("/tmp/jogos/", Pasta.ajustarBarra("/tmp/jogos/"));
	}

	@Test
	void conexaoInternetMedeTempoDeRespostaLocal() {
		// Timed against the loopback address with a limit of 5000, and the result must fall
		// between 0 and 1000.
		float tempo = ConexaoInternet.tempoResposta("127.0.0.1", 5000);
		assertTrue(tempo > 0 && tempo < 1000, "tempo " + tempo);
	}
}
