/*
 * Unit tests for the small utilities: document-number and postal-code value objects, text and
 * number helpers, the profanity filter, array and collection helpers, bean cloning, and a
 * self-closing dialog. Most tests are plain input and output pairs. The random draw is checked by
 * repetition and the timed dialog by elapsed-time bounds.
 */
package br.com.calrerix.lib.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;

public class UtilTest {

	@Test
	void cpfCnpjValidaEFormata() {
		// Input is kept as digits only and re-masked on demand; here 11 digits make a CPF and 14 a
		// CNPJ.
		CpfCnpj cpf = new CpfCnpj("529.982.247-25");
		assertTrue(cpf.isCPF());
		assertEquals("52998224725", cpf.getNumero());
		assertEquals("529.982.247-25", cpf.getNumeroFormatado());
		CpfCnpj cnpj = new CpfCnpj("11222333000181");
		assertFalse(cnpj.isCPF());
		assertEquals("11.222.333/0001-81", cnpj.getNumeroFormatado());
		// Equality compares the digit string, so masked and bare input are equal.
		assertEquals(cpf, new CpfCnpj("52998224725"));

		// A wrong check digit, an all-equal-digit number and a CNPJ with a wrong last digit are
		// each rejected by the constructor with a RuntimeException.
		assertThrows(RuntimeException.class, () -> new CpfCnpj("529.982.247-26"));
		assertThrows(RuntimeException.class, () -> new CpfCnpj("111.111.111-11"));
		assertThrows(RuntimeException.class, () -> new CpfCnpj("11.222.333/0001-80"));
	}

	@Test
	void cepFormata() {
		// Any separator is dropped, so 01310.100 and 01310-100 yield the same value.
		Cep cep = new Cep("01310.100");
		assertEquals("01310100", cep.getNumero());
		assertEquals("01310-100", cep.getNumeroFormatado());
		assertEquals(cep, new Cep("01310-100"));
		// A null input becomes eight zeros instead of an exception.
		assertEquals("00000-000", new Cep(null).getNumeroFormatado());
	}

	@Test
	void caracterAlinhaRemoveEFormata() {
		assertEquals("Ana  ", Caracter.alinharTextoEsquerda("Ana", 5));
		// The dot and dash are dropped first, leaving 1234567, whose 7 digits are padded with
		// three zeros to width 10.
		assertEquals("0001234567", Caracter.alinharTextoDireita("123.456-7", 10, "0"));
		// Text longer than the width is cut to its first 4 characters instead of padded.
		assertEquals("Cach", Caracter.alinharTextoEsquerda("Cacheta  paulista", 4));
		assertEquals("  Truco", Caracter.alinharTextoDireita("Truco", 7));
		assertEquals("abc", Caracter.removerCaracter("a-b.c", "-."));
		assertEquals("529.982.247-25", Caracter.formatarCPFCNPJ("52998224725"));
		// Short input is zero-padded to 11 digits before the CPF mask is applied.
		assertEquals("000.000.123-45", Caracter.formatarCPFCNPJ("12345"));
		assertEquals("11.222.333/0001-81", Caracter.formatarCPFCNPJ("11222333000181"));
		// The IM mask puts a dash before the last digit.
		assertEquals("1234-5", Caracter.formatarIM("12345"));
		assertEquals("11987654321", Caracter.somenteNumero("(11) 98765-4321"));
		assertEquals("Truco", Caracter.primeiraPalavra("Truco paulista"));
		assertEquals("paulista", Caracter.ultimaPalavra("Truco paulista"));
		// LIKE formatting strips leading zeros and lowercases the text.
		assertEquals("7", Caracter.formataLikeSql("007"));
		assertEquals("ana", Caracter.formataLikeSql("ANA"));
		// Accents are removed, while letters, spaces and the period stay.
		assertEquals("Acao e otima. Dominos", Caracter.removeCaracteresEspeciais("Ação é ótima. Dominós"));
	}

	@Test
	void numeroFormataSorteiaEValida() {
		// The number of zeros in the mask sets the minimum width, so 7 becomes 007 and 42L becomes
		// 0042.
		assertEquals("007", Numero.formatar("000", 7));
		assertEquals("0042", Numero.formatar("0000", 42L));
		Set<Integer> sorteados = new HashSet<>();
		// 200 draws from 1 to 3 must hit all three values, which shows both ends are inclusive;
		// missing one by chance has odds about (2/3)^200.
		for (int i = 0; i < 200; i++) {
			sorteados.add(Numero.aleatorio(1, 3));
		}
		assertEquals(Set.of(1, 2, 3), sorteados);
		assertTrue(Numero.somenteNumeroInteiro("2024"));
		assertFalse(Numero.somenteNumeroInteiro("20a4"));
		// The minus sign counts as a non-digit, so negative numbers fail.
		assertFalse(Numero.somenteNumeroInteiro("-1"));
	}

	@Test
	void censuraTrocaMensagemComPalavrao() {
		// Clean text, including card slang, comes back unchanged.
		assertEquals("Bom jogo, parceiro!", Censura.censurar("Bom jogo, parceiro!"));
		assertEquals("Cuidado, o zap é o quatro de paus", Censura.censurar("Cuidado, o zap é o quatro de paus"));
		// Matching ignores case, and any hit replaces the whole message with the fixed marker
		// instead of masking the word.
		assertEquals("# CENSURADO #", Censura.censurar("que MERDA de mão"));
		assertEquals("# CENSURADO #", Censura.censurar("babaca"));
		assertEquals("# CENSURADO #", Censura.censurar("vai tomar no cu"));
		assertEquals("# CENSURADO #", Censura.censurar("puta sorte"));
	}

	@Test
	void colecoesAcrescentamETransformam() {
		// Each call returns an array one longer than the input, with the new item last.
		assertArrayEquals(new String[] { "Ana", "Beto" }, Colecao.adicionarItemArrayString(new String[] { "Ana" }, "Beto"));
		assertArrayEquals(new Object[] { 1, "dois" }, Colecao.adicionarItemArrayObjetos(new Object[] { 1 }, "dois"));

		List<Object> objetos = List.of("b", "a");
		List<String> textos = CollectionUtil.transform(String.class, objetos);
		assertEquals(List.of("b", "a"), textos);
		// The caller supplies the target collection, so a TreeSet sorts the items.
		TreeSet<String> ordenados = CollectionUtil.transform(new TreeSet<String>(), String.class, objetos);
		assertEquals("[a, b]", ordenados.toString());
		// The cast happens during the call, so asking for Integer fails right away with
		// ClassCastException.
		assertThrows(ClassCastException.class, () -> CollectionUtil.transform(Integer.class, objetos));
	}

	public static class Mesa {
		private Integer numero;
		public Integer getNumero() { return numero; }
		public void setNumero(Integer numero) { this.numero = numero; }
	}

	public static class Jogador {
		private String nome;
		private Mesa mesa;
		private List<String> cartas = new ArrayList<>();
		private Set<String> apelidos = new HashSet<>();
		public String getNome() { return nome; }
		public void setNome(String nome) { this.nome = nome; }
		public Mesa getMesa() { return mesa; }
		public void setMesa(Mesa mesa) { this.mesa = mesa; }
		public List<String> getCartas() { return cartas; }
		public void setCartas(List<String> cartas) { this.cartas = cartas; }
		public Set<String> getApelidos() { return apelidos; }
		public void setApelidos(Set<String> apelidos) { this.apelidos = apelidos; }
	}

	@Test
	void beanUtilClonaEmProfundidadeEDescreve() throws Exception {
		Jogador jogador = new Jogador();
		jogador.setNome("Ana");
		jogador.setMesa(new Mesa());
		jogador.getMesa().setNumero(4);
		jogador.getCartas().add("4 de paus");
		jogador.getApelidos().add("Aninha");

		// Nested beans are copied, not shared, as the distinct Mesa instance shows; the list and
		// set are checked only by their contents.
		Jogador clone = BeanUtil.cloneBean(Jogador.class, jogador);
		assertNotSame(jogador, clone);
		assertNotSame(jogador.getMesa(), clone.getMesa());
		assertEquals(4, clone.getMesa().getNumero());
		assertEquals("Ana", clone.getNome());
		assertEquals(List.of("4 de paus"), clone.getCartas());
		assertEquals(Set.of("Aninha"), clone.getApelidos());

		// The output uses the simple class name and lists each property as name: value.
		assertEquals("Mesa: [numero: 4]", BeanUtil.createToStringFor(jogador.getMesa()));
	}

	@Test
	void joptionPaneTimerFechaSozinhoEDevolveOValorInicial() {
		long inicio = System.currentTimeMillis();
		// With no click, the dialog closes after the 1000 ms timeout and returns the index of the
		// initial value, Não, which is 1.
		int escolha = JOptionPaneTimer.showTimedOptionPane(null, "Continuar na mesa?", "Mesa", "Fecha em ", 1000,
				JOptionPane.QUESTION_MESSAGE, new Object[] { "Sim", "Não" }, "Não");
		long tempo = System.currentTimeMillis() - inicio;
		assertEquals(1, escolha);
		// The window allows some scheduling slack under 1000 ms and fails a dialog that does not
		// close on its own.
		assertTrue(tempo >= 900 && tempo < 5000, "tempo " + tempo);
	}
}
