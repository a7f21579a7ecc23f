package br.com.calrerix.servidor;

import br.com.calrerix.jogos.domino.Modalidade;
import br.com.calrerix.jogos.truco.Cadeira;
import br.com.calrerix.jogos.truco.Variante;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the game's server: the truco and domino tables that the WebSocket addresses
 * /jogos/truco/{VARIANTE}/{mesa}/{CADEIRA} and /jogos/domino/{MODALIDADE}/{mesa}/{CADEIRA} reach.
 * One table per game, variant (or modality) and number; each connection sits on the chair of its
 * address once its ENTRAR token is accepted.
 */
public final class MesasRemotas {

	private record Lugar(MesaRemota mesa, Cadeira cadeira) {
	}

	private static final Map<String, MesaRemota> MESAS = new ConcurrentHashMap<>();
	private static final Map<Conexao, Lugar> LUGARES = new ConcurrentHashMap<>();

	private MesasRemotas() {
	}

	/** A connection opened on a table address; jogo is "truco" or "domino". */
	public static void abrir(Conexao conexao, String jogo, String modalidade, int mesa, String cadeira) {
		MesaRemota remota;
		try {
			remota = MESAS.computeIfAbsent(jogo + "/" + modalidade + "/" + mesa, chave -> criar(jogo, modalidade));
			LUGARES.put(conexao, new Lugar(remota, Cadeira.valueOf(cadeira)));
		} catch (IllegalArgumentException endereco) {
			// Endereço sem mesa: jogo, variante ou cadeira desconhecidos.
			conexao.fechar();
		}
	}

	public static void receber(Conexao conexao, String texto) {
		Lugar lugar = LUGARES.get(conexao);
		if (lugar != null) {
			lugar.mesa().receber(conexao, lugar.cadeira(), texto);
		}
	}

	public static void fechar(Conexao conexao) {
		Lugar lugar = LUGARES.remove(conexao);
		if (lugar != null) {
			lugar.mesa().sair(conexao, lugar.cadeira());
		}
	}

	private static MesaRemota criar(String jogo, String modalidade) {
		return switch (jogo) {
		case "truco" -> new MesaTrucoRemota(Variante.valueOf(modalidade));
		case "domino" -> new MesaDominoRemota(Modalidade.valueOf(modalidade));
		default -> throw new IllegalArgumentException(jogo);
		};
	}
}
