package br.com.calrerix.servidor;

import br.com.calrerix.jogos.truco.Acao;
import br.com.calrerix.jogos.truco.Aposta;
import br.com.calrerix.jogos.truco.Cadeira;
import br.com.calrerix.jogos.truco.Carta;
import br.com.calrerix.jogos.truco.Distribuicao;
import br.com.calrerix.jogos.truco.Fase;
import br.com.calrerix.jogos.truco.JogadaRecusadaException;
import br.com.calrerix.jogos.truco.Mao;
import br.com.calrerix.jogos.truco.Motivo;
import br.com.calrerix.jogos.truco.Partida;
import br.com.calrerix.jogos.truco.Resposta;
import br.com.calrerix.jogos.truco.Variante;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Stand-in for the game's server truco table: runs the project's own engine
 * br.com.calrerix.jogos.truco.Partida and sends each seat the ESTADO, ACAO, SINAL and RECUSADA
 * messages the client's MesaServidor reads. It keeps what the engine does not: the dealt positions
 * of the cards, the played card for ACAO, the partner's cards in a hand of eleven and the blind
 * hand when both pairs are at eleven.
 */
final class MesaTrucoRemota extends MesaRemota {

	private final Variante variante;
	private Partida partida;

	MesaTrucoRemota(Variante variante) {
		this.variante = variante;
	}

	@Override
	List<Cadeira> cadeiras() {
		return List.of(Cadeira.values());
	}

	@Override
	boolean isEmAndamento() {
		return partida != null;
	}

	@Override
	void comecar() {
		partida = Partida.iniciar(variante, Distribuicao.sortear(sorteio));
		enviarEstados();
	}

	@Override
	void esquecer() {
		partida = null;
	}

	@Override
	void retomar() {
		enviarEstados();
		agendarSeFimDeMao();
	}

	@Override
	void executar(Cadeira cadeira, JsonObject comando) {
		String tipo = comando.get("tipo").getAsString();
		if (tipo.equals("SINALIZAR")) {
			// O sinal vai só para a dupla de quem sinalizou.
			JsonObject sinal = mensagem("SINAL");
			sinal.addProperty("cadeira", cadeira.name());
			sinal.add("sinal", comando.get("sinal"));
			enviar(cadeira, sinal);
			enviar(cadeira.seguinte().seguinte(), sinal);
			return;
		}
		if (tipo.equals("CONTINUAR")) {
			// Só a partida encerrada recomeça; os pedidos dos outros jogadores chegam depois e ficam sem efeito.
			if (partida.fase() == Fase.ENCERRADA) {
				comecar();
			}
			return;
		}
		JsonObject acao = mensagem("ACAO");
		acao.addProperty("cadeira", cadeira.name());
		try {
			partida = partida.aplicar(traduzir(cadeira, comando, acao));
		} catch (JogadaRecusadaException recusada) {
			enviar(cadeira, recusa(recusada.getMotivo().name()));
			return;
		}
		difundir(acao);
		enviarEstados();
		agendarSeFimDeMao();
	}

	/** Monta a ação do motor e, junto, a mensagem ACAO que a anuncia. */
	private Acao traduzir(Cadeira cadeira, JsonObject comando, JsonObject acao) {
		String tipo = comando.get("tipo").getAsString();
		acao.addProperty("acao", tipo);
		return switch (tipo) {
		case "JOGAR" -> {
			Carta carta = cartaNaPosicao(cadeira, comando.get("posicao").getAsInt(),
					comando.get("escondida").getAsBoolean());
			JsonObject jogada = new JsonObject();
			if (!carta.escondida()) {
				jogada.addProperty("numero", carta.numero());
			}
			acao.add("carta", jogada);
			yield new Acao.JogarCarta(cadeira, carta);
		}
		case "PEDIR_AUMENTO" -> new Acao.PedirAumento(cadeira);
		case "RESPONDER" -> {
			Resposta resposta = Resposta.valueOf(comando.get("resposta").getAsString());
			acao.addProperty("resposta", resposta.name());
			yield new Acao.Responder(cadeira, resposta);
		}
		default -> throw new JogadaRecusadaException(Motivo.FORA_DE_HORA);
		};
	}

	/** A posição é a da carta na mão como foi dada; as posições jogadas ficam vazias. */
	private Carta cartaNaPosicao(Cadeira cadeira, int posicao, boolean escondida) {
		List<Carta> dadas = partida.mao().cartas().distribuicao().maos().get(cadeira);
		if (posicao < 0 || posicao >= dadas.size()) {
			throw new JogadaRecusadaException(Motivo.CARTA_INEXISTENTE);
		}
		return new Carta(dadas.get(posicao).numero(), escondida);
	}

	private void agendarSeFimDeMao() {
		if (partida.fase() != Fase.AGUARDANDO_DISTRIBUICAO) {
			return;
		}
		Partida terminada = partida;
		agendarDistribuicao(() -> {
			// Nada a fazer se a mesa mudou de partida ou perdeu alguém enquanto esperava.
			if (partida == terminada && isCompleta()) {
				partida = partida.distribuir(Distribuicao.sortear(sorteio));
				enviarEstados();
			}
		});
	}

	@Override
	JsonObject estado(Cadeira cadeira) {
		Mao mao = partida.mao();
		Fase fase = partida.fase();
		Aposta aposta = mao.aposta();
		JsonObject estado = mensagem("ESTADO");
		estado.addProperty("fase", fase.name());
		estado.addProperty("cadeira", cadeira.name());
		estado.addProperty("valor", aposta.valor());
		JsonObject placar = new JsonObject();
		placar.addProperty("impar", partida.placar().impar());
		placar.addProperty("par", partida.placar().par());
		estado.add("placar", placar);
		estado.addProperty("vira", mao.cartas().vira().numero());
		// Com as duas duplas em onze a mão é jogada às cegas.
		estado.add("cartas", listarCartas(cadeira, partida.placar().isAmbasEmOnze()));
		// Na mão de onze, a dupla que decide vê as cartas do parceiro.
		if (fase == Fase.DECIDINDO_MAO_DE_ONZE
				&& aposta.consulta().filter(consulta -> consulta.consultada() == cadeira.dupla()).isPresent()) {
			estado.add("cartasParceiro", listarCartas(cadeira.seguinte().seguinte(), false));
		}
		JsonArray mesa = new JsonArray();
		mao.rodadas().atual().ifPresent(rodada -> {
			for (Cadeira dona : Cadeira.values()) {
				Carta carta = rodada.mesa().get(dona);
				if (carta != null) {
					JsonObject naMesa = new JsonObject();
					naMesa.addProperty("cadeira", dona.name());
					if (!carta.escondida()) {
						naMesa.addProperty("numero", carta.numero());
					}
					mesa.add(naMesa);
				}
			}
		});
		estado.add("mesa", mesa);
		JsonObject restantes = new JsonObject();
		mao.cartas().restantes().forEach((dona, cartas) -> restantes.addProperty(dona.name(), cartas.size()));
		estado.add("restantes", restantes);
		JsonArray rodadas = new JsonArray();
		mao.rodadas().resultados().forEach(resultado -> rodadas.add(resultado.map(Enum::name).orElse("EMPATE")));
		estado.add("rodadas", rodadas);
		// vez só no JOGANDO: o cliente a usa para o botão de aumento e para o bot.
		if (fase == Fase.JOGANDO) {
			estado.addProperty("vez", mao.rodada().vez().name());
		}
		aposta.pedinte().ifPresent(pedinte -> estado.addProperty("pedinte", pedinte.name()));
		aposta.consulta().ifPresent(consulta -> {
			JsonObject respostas = new JsonObject();
			respostas.addProperty("dupla", consulta.consultada().name());
			consulta.respostas().forEach((quem, resposta) -> respostas.addProperty(quem.name(), resposta.name()));
			estado.add("consulta", respostas);
		});
		return estado;
	}

	/** As cartas ainda na mão, cada uma na posição em que foi dada; cegas vão sem número. */
	private JsonArray listarCartas(Cadeira cadeira, boolean cegas) {
		List<Carta> dadas = partida.mao().cartas().distribuicao().maos().get(cadeira);
		List<Carta> restantes = partida.mao().cartas().restantes().get(cadeira);
		JsonArray cartas = new JsonArray();
		for (int posicao = 0; posicao < dadas.size(); posicao++) {
			Carta dada = dadas.get(posicao);
			if (restantes.stream().anyMatch(dada::isMesmaCarta)) {
				JsonObject carta = new JsonObject();
				carta.addProperty("posicao", posicao);
				if (!cegas) {
					carta.addProperty("numero", dada.numero());
				}
				cartas.add(carta);
			}
		}
		return cartas;
	}
}
