package br.com.calrerix.servidor;

import br.com.calrerix.jogos.domino.Acao;
import br.com.calrerix.jogos.domino.Distribuicao;
import br.com.calrerix.jogos.domino.Fase;
import br.com.calrerix.jogos.domino.JogadaRecusadaException;
import br.com.calrerix.jogos.domino.Lado;
import br.com.calrerix.jogos.domino.Mao;
import br.com.calrerix.jogos.domino.Modalidade;
import br.com.calrerix.jogos.domino.Motivo;
import br.com.calrerix.jogos.domino.Partida;
import br.com.calrerix.jogos.domino.Peca;
import br.com.calrerix.jogos.truco.Cadeira;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Stand-in for the game's server domino table (pairs or individual): runs the project's own engine
 * br.com.calrerix.jogos.domino.Partida and sends each seat the ESTADO, ACAO and RECUSADA messages
 * the client's MesaDominoServidorView reads. The engine buys from the pile silently, so the table
 * derives ACAO COMPRAR from the pile before and after each play.
 */
final class MesaDominoRemota extends MesaRemota {

	private final Modalidade modalidade;
	private Partida partida;

	MesaDominoRemota(Modalidade modalidade) {
		this.modalidade = modalidade;
	}

	@Override
	List<Cadeira> cadeiras() {
		return modalidade.cadeiras();
	}

	@Override
	boolean isEmAndamento() {
		return partida != null;
	}

	@Override
	void comecar() {
		partida = Partida.iniciar(Distribuicao.sortear(sorteio, modalidade));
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
		if (tipo.equals("CONTINUAR")) {
			continuar();
			return;
		}
		Partida antes = partida;
		try {
			partida = partida.aplicar(traduzir(cadeira, comando));
		} catch (JogadaRecusadaException recusada) {
			enviar(cadeira, recusa(recusada.getMotivo().name()));
			return;
		}
		if (tipo.equals("PASSAR")) {
			difundir(acao(cadeira, "PASSAR"));
		}
		// As compras do motor são da cadeira da vez depois da jogada; a vez não muda ao comprar.
		int compradas = antes.mao().monte().size() - partida.mao().monte().size();
		if (compradas > 0) {
			JsonObject compra = acao(partida.vez(), "COMPRAR");
			compra.addProperty("quantidade", compradas);
			difundir(compra);
		}
		enviarEstados();
		agendarSeFimDeMao();
	}

	private Acao traduzir(Cadeira cadeira, JsonObject comando) {
		return switch (comando.get("tipo").getAsString()) {
		case "JOGAR" -> new Acao.Jogar(cadeira,
				new Peca(comando.get("esquerda").getAsInt(), comando.get("direita").getAsInt()),
				Lado.valueOf(comando.get("lado").getAsString()));
		case "PASSAR" -> new Acao.Passar(cadeira);
		default -> throw new JogadaRecusadaException(Motivo.FORA_DE_HORA);
		};
	}

	/** CONTINUAR: próxima mão, ou partida nova depois da encerrada. */
	private void continuar() {
		if (partida.fase() == Fase.AGUARDANDO_DISTRIBUICAO) {
			partida = partida.distribuir(Distribuicao.sortear(sorteio, modalidade));
			enviarEstados();
		} else if (partida.fase() == Fase.ENCERRADA) {
			comecar();
		}
	}

	private void agendarSeFimDeMao() {
		if (partida.fase() != Fase.AGUARDANDO_DISTRIBUICAO) {
			return;
		}
		Partida terminada = partida;
		agendarDistribuicao(() -> {
			// Um CONTINUAR pode ter distribuído antes; a mesa também pode ter perdido alguém.
			if (partida == terminada && isCompleta()) {
				continuar();
			}
		});
	}

	private static JsonObject acao(Cadeira cadeira, String nome) {
		JsonObject acao = mensagem("ACAO");
		acao.addProperty("cadeira", cadeira.name());
		acao.addProperty("acao", nome);
		return acao;
	}

	@Override
	JsonObject estado(Cadeira cadeira) {
		Mao mao = partida.mao();
		Fase fase = partida.fase();
		JsonObject estado = mensagem("ESTADO");
		estado.addProperty("fase", fase.name());
		estado.addProperty("cadeira", cadeira.name());
		// vez vai em toda fase: o cliente sempre a lê.
		estado.addProperty("vez", partida.vez().name());
		JsonObject placar = new JsonObject();
		placar.addProperty("impar", partida.placar().impar());
		placar.addProperty("par", partida.placar().par());
		estado.add("placar", placar);
		estado.add("tabuleiro", listar(mao.tabuleiro().pecas()));
		estado.addProperty("centro", mao.tabuleiro().centro());
		estado.add("pecas", listar(mao.restantes().get(cadeira)));
		estado.add("jogaveis", listar(fase == Fase.JOGANDO ? partida.listarJogaveis(cadeira) : List.of()));
		JsonObject restantes = new JsonObject();
		modalidade.cadeiras().forEach(dona -> restantes.addProperty(dona.name(), mao.restantes().get(dona).size()));
		estado.add("restantes", restantes);
		estado.addProperty("monte", mao.monte().size());
		// Com a mão encerrada, o desfecho e as mãos de todos ficam à mostra; sem desfecho, o campo não vai.
		mao.desfecho().ifPresent(desfecho -> {
			JsonObject fim = new JsonObject();
			fim.addProperty("tipo", desfecho.tipo().name());
			fim.addProperty("pontos", desfecho.pontos());
			desfecho.batedor().ifPresent(batedor -> fim.addProperty("batedor", batedor.name()));
			desfecho.vencedora().ifPresent(vencedora -> fim.addProperty("vencedora", vencedora.name()));
			estado.add("desfecho", fim);
			JsonObject maos = new JsonObject();
			modalidade.cadeiras().forEach(dona -> maos.add(dona.name(), listar(mao.restantes().get(dona))));
			estado.add("maos", maos);
		});
		return estado;
	}

	private static JsonArray listar(List<Peca> pecas) {
		JsonArray lista = new JsonArray();
		for (Peca peca : pecas) {
			JsonObject item = new JsonObject();
			item.addProperty("esquerda", peca.esquerda());
			item.addProperty("direita", peca.direita());
			lista.add(item);
		}
		return lista;
	}
}
