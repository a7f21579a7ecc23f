package br.com.calrerix.jogos.cartas.truco;

import br.com.calrerix.jogos.cartas.form.CartasRodadaTrucoForm;
import br.com.calrerix.jogos.cartas.transmissao.ProcessamentoEnvio;
import br.com.calrerix.lib.util.Numero;

import java.util.LinkedHashSet;
import java.util.Set;

public class SorteioCartasTruco {

	public CartasRodadaTrucoForm sorteio() {
		CartasRodadaTrucoForm distribuicaoCartas = new CartasRodadaTrucoForm();
		
		Set<Integer> sorteio = new LinkedHashSet<Integer>();
		while (sorteio.size() < 13) { //3 x 4 cartas que cada jogador recebe + carta vira
			int cartaId = Numero.aleatorio(1, 40); //sorteia um numero id de carta
			sorteio.add( cartaId );
		}
		
		Integer[] cartas = new Integer[ sorteio.size() ];
		sorteio.toArray( cartas ); //define as cartas para ser enviada para os clientes
		
		distribuicaoCartas.setJogador1Carta1ID(cartas[0]);
		distribuicaoCartas.setJogador1Carta2ID(cartas[1]);
		distribuicaoCartas.setJogador1Carta3ID(cartas[2]);
		
		distribuicaoCartas.setJogador2Carta1ID(cartas[3]);
		distribuicaoCartas.setJogador2Carta2ID(cartas[4]);
		distribuicaoCartas.setJogador2Carta3ID(cartas[5]);
		
		distribuicaoCartas.setJogador3Carta1ID(cartas[6]);
		distribuicaoCartas.setJogador3Carta2ID(cartas[7]);
		distribuicaoCartas.setJogador3Carta3ID(cartas[8]);

		distribuicaoCartas.setJogador4Carta1ID(cartas[9]);
		distribuicaoCartas.setJogador4Carta2ID(cartas[10]);
		distribuicaoCartas.setJogador4Carta3ID(cartas[11]);
		
		distribuicaoCartas.setViraCartaID(cartas[12]); //distribui a carta que indica a manilha
		
		//Envia as cartas sorteadas para os jogadores da mesa
		ProcessamentoEnvio.getInstancia().enviar( distribuicaoCartas );
		
		return distribuicaoCartas;
	}
	
}
