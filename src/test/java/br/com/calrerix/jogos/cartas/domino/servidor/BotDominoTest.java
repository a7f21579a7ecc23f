package br.com.calrerix.jogos.cartas.domino.servidor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;

/** A decisão do bot do dominó sobre um estado lido do JSON do servidor. */
class BotDominoTest {

	private static final String ESTADO = """
			{"tipo":"ESTADO","fase":"JOGANDO","cadeira":"UM","vez":"UM","placar":{"impar":2,"par":1},
			 "tabuleiro":[{"esquerda":5,"direita":6},{"esquerda":6,"direita":6},{"esquerda":6,"direita":2}],"centro":1,
			 "pecas":[{"esquerda":2,"direita":4},{"esquerda":5,"direita":5},{"esquerda":2,"direita":5},{"esquerda":0,"direita":0}],
			 "jogaveis":%s,"restantes":{"UM":4,"DOIS":6,"TRES":5,"QUATRO":6},"monte":0}
			""";

	@Test
	void jogaACarrocaQueDeixaPontaParaAMaoEPassaSemEncaixe() {
		String jogaveis = "[{\"esquerda\":2,\"direita\":4},{\"esquerda\":5,\"direita\":5},{\"esquerda\":2,\"direita\":5}]";
		// 5|5 na esquerda: 10 pontos, 2 de carroça e 3 pela 2|5 que ainda encaixa no 5.
		assertEquals("{\"tipo\":\"JOGAR\",\"esquerda\":5,\"direita\":5,\"lado\":\"ESQUERDA\"}",
				new BotDomino().decidir(ler(jogaveis)));
		assertEquals("{\"tipo\":\"PASSAR\"}", new BotDomino().decidir(ler("[]")));
	}

	private static EstadoDomino ler(String jogaveis) {
		return new EstadoDomino(JsonParser.parseString(ESTADO.formatted(jogaveis)).getAsJsonObject());
	}
}
