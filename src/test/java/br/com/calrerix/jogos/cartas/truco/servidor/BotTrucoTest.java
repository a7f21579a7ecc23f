/*
 * Tests BotTruco with the PAULISTA variant against ESTADO messages parsed from JSON into
 * EstadoMesa. The cases are: the answer to a raise at two stakes and with two hands, the card
 * played by the last seat in a round, the accept-or-run choice in the hand of eleven, and play
 * with hidden cards when both teams are at eleven. Expected commands are built with the
 * ComandoMesa factories, so the tests compare against the same format the client sends.
 */
package br.com.calrerix.jogos.cartas.truco.servidor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.calrerix.jogos.truco.Resposta;
import br.com.calrerix.jogos.truco.Variante;

import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;

/** Decisões do BotTruco num estado da mesa lido do JSON do servidor (vira 4 de ouros: manilhas são os cincos). */
class BotTrucoTest {

	/**
	 * One PAULISTA bot is shared by all tests; the variant decides how cards rank.
	 */
	private final BotTruco bot = new BotTruco(Variante.PAULISTA);

	private static EstadoMesa ler(String json) {
		return new EstadoMesa(JsonParser.parseString(json).getAsJsonObject());
	}

	/**
	 * A raise-response template for seat DOIS: the IMPAR team asked, consulta names PAR as the
	 * team being asked, and only the stake and the three cards change between calls.
	 */
	private static String pedido(int valor, String cartas) {
		return """
				{"tipo":"ESTADO","fase":"RESPONDENDO_AUMENTO","cadeira":"DOIS","valor":%d,"placar":{"impar":3,"par":2},
				 "vira":1,"cartas":[%s],"restantes":{"UM":3,"DOIS":3,"TRES":3,"QUATRO":3},"rodadas":[],
				 "pedinte":"IMPAR","consulta":{"dupla":"PAR"}}""".formatted(valor, cartas);
	}

	@Test
	void respondeAoPedidoAumentandoAceitandoOuCorrendo() {
		String zapEEscorpeta = "{\"posicao\":0,\"numero\":8},{\"posicao\":1,\"numero\":7},{\"posicao\":2,\"numero\":2}";
		EstadoMesa truco = ler(pedido(1, zapEEscorpeta));
		assertTrue(truco.isRespostaPendente());
		// When the bot raises it also returns a spoken line, which falas must carry.
		Decisao aumento = bot.decidir(truco);
		assertEquals(ComandoMesa.responder(Resposta.AUMENTAR), aumento.comando());
		assertTrue(aumento.falas().isPresent());
		// Valendo nove, a mesma mão só aceita.
		assertEquals(ComandoMesa.responder(Resposta.ACEITAR),
				bot.decidir(ler(pedido(9, zapEEscorpeta))).comando());
		String semManilha = "{\"posicao\":0,\"numero\":2},{\"posicao\":1,\"numero\":11},{\"posicao\":2,\"numero\":20}";
		assertEquals(ComandoMesa.responder(Resposta.CORRER),
				bot.decidir(ler(pedido(1, semManilha))).comando());
	}

	@Test
	void noPeJogaAMenorCartaQueVenceOOponente() {
		// QUATRO joga por último: UM pôs um dois, o parceiro DOIS um quatro, TRES um rei.
		EstadoMesa estado = ler("""
				{"tipo":"ESTADO","fase":"JOGANDO","cadeira":"QUATRO","valor":1,"placar":{"impar":0,"par":0},"vira":1,
				 "cartas":[{"posicao":0,"numero":29},{"posicao":1,"numero":37},{"posicao":2,"numero":25}],
				 "mesa":[{"cadeira":"UM","numero":33},{"cadeira":"DOIS","numero":2},{"cadeira":"TRES","numero":26}],
				 "restantes":{"UM":2,"DOIS":2,"TRES":2,"QUATRO":3},"rodadas":[],"vez":"QUATRO"}""");
		// jogar(1, false) plays the card at position 1 face up.
		assertEquals(ComandoMesa.jogar(1, false), bot.decidir(estado).comando());
	}

	@Test
	void naMaoDeOnzeJogaComDuasManilhasECorreComUma() {
		String onze = """
				{"tipo":"ESTADO","fase":"DECIDINDO_MAO_DE_ONZE","cadeira":"UM","valor":1,"placar":{"impar":11,"par":6},
				 "vira":1,"cartas":[%s],"cartasParceiro":[{"posicao":0,"numero":31},{"posicao":1,"numero":9},{"posicao":2,"numero":17}],
				 "restantes":{"UM":3,"DOIS":3,"TRES":3,"QUATRO":3},"rodadas":[],"consulta":{"dupla":"IMPAR"}}""";
		EstadoMesa duas = ler(onze.formatted("{\"posicao\":0,\"numero\":5},{\"posicao\":1,\"numero\":6},{\"posicao\":2,\"numero\":3}"));
		assertTrue(duas.isRespostaPendente());
		assertEquals(ComandoMesa.responder(Resposta.ACEITAR), bot.decidir(duas).comando());
		EstadoMesa uma = ler(onze.formatted("{\"posicao\":0,\"numero\":8},{\"posicao\":1,\"numero\":10},{\"posicao\":2,\"numero\":3}"));
		assertEquals(ComandoMesa.responder(Resposta.CORRER), bot.decidir(uma).comando());
	}

	@Test
	void comAsDuplasEmOnzeJogaAPrimeiraCartaAbertaSemConhecerAMao() {
		// Cards without a number are hidden, and only positions 1 and 2 are left after the first
		// round; the bot plays the first listed card, position 1, face up.
		EstadoMesa escuro = ler("""
				{"tipo":"ESTADO","fase":"JOGANDO","cadeira":"TRES","valor":1,"placar":{"impar":11,"par":11},"vira":1,
				 "cartas":[{"posicao":1},{"posicao":2}],"mesa":[],"restantes":{"UM":2,"DOIS":2,"TRES":2,"QUATRO":3},
				 "rodadas":["PAR"],"vez":"TRES"}""");
		assertEquals(ComandoMesa.jogar(1, false), bot.decidir(escuro).comando());
	}
}
