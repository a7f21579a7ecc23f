package br.com.calrerix.servidor;

import br.com.calrerix.jogos.truco.Cadeira;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the game's server table: the seats of one table (ENTRAR by token, reconnection,
 * SAIR), PING, chat and the AGUARDANDO notice. The truco and domino tables add the match itself.
 * Every method runs under the table's own lock.
 */
abstract class MesaRemota {

	/** Pausa entre o fim de uma mão e a distribuição da seguinte. */
	private static final long PAUSA_DISTRIBUICAO_MS = 2000;

	private static final ScheduledExecutorService AGENDA = Executors.newSingleThreadScheduledExecutor(tarefa -> {
		Thread thread = new Thread(tarefa, "mesas-remotas");
		thread.setDaemon(true);
		return thread;
	});

	protected final Random sorteio = new Random();

	private final Map<Cadeira, Conexao> sentados = new EnumMap<>(Cadeira.class);
	private final Map<Cadeira, String> tokens = new EnumMap<>(Cadeira.class);

	/** As cadeiras que a mesa usa, na ordem do jogo. */
	abstract List<Cadeira> cadeiras();

	/** Há partida em andamento (começada e não abandonada por todos). */
	abstract boolean isEmAndamento();

	/** Começa uma partida nova e manda os estados. */
	abstract void comecar();

	/** Esquece a partida: a mesa ficou vazia. */
	abstract void esquecer();

	/** A mesa voltou a ficar completa com a partida em andamento: manda os estados e segue. */
	abstract void retomar();

	/** Comando do jogo (JOGAR, CONTINUAR, ...) da cadeira, com a mesa completa. */
	abstract void executar(Cadeira cadeira, JsonObject comando);

	/** O estado da partida visto da cadeira. */
	abstract JsonObject estado(Cadeira cadeira);

	synchronized void receber(Conexao conexao, Cadeira cadeira, String texto) {
		JsonObject comando = JsonParser.parseString(texto).getAsJsonObject();
		String tipo = comando.get("tipo").getAsString();
		if (tipo.equals("PING")) {
			conexao.enviar(mensagem("PONG").toString());
			return;
		}
		if (tipo.equals("ENTRAR")) {
			entrar(conexao, cadeira, comando.has("token") ? comando.get("token").getAsString() : "");
			return;
		}
		// Só a conexão que ocupa a cadeira fala por ela.
		if (sentados.get(cadeira) != conexao) {
			return;
		}
		switch (tipo) {
		case "FALAR" -> {
			JsonObject conversa = mensagem("CONVERSA");
			conversa.addProperty("cadeira", cadeira.name());
			conversa.add("texto", comando.get("texto"));
			difundir(conversa);
		}
		case "SAIR" -> sair(conexao, cadeira);
		default -> {
			if (isCompleta()) {
				executar(cadeira, comando);
			} else {
				conexao.enviar(recusa("FORA_DE_HORA").toString());
			}
		}
		}
	}

	/** A conexão caiu ou saiu: libera a cadeira se ainda for dela. */
	synchronized void sair(Conexao conexao, Cadeira cadeira) {
		if (sentados.get(cadeira) != conexao) {
			return;
		}
		sentados.remove(cadeira);
		tokens.remove(cadeira);
		if (sentados.isEmpty()) {
			esquecer();
			return;
		}
		avisarEspera();
	}

	private void entrar(Conexao conexao, Cadeira cadeira, String token) {
		if (Sessoes.apelidoPorToken(token) == null) {
			recusar(conexao, "ACESSO_NEGADO");
			return;
		}
		Conexao anterior = sentados.get(cadeira);
		boolean mesmoJogador = token.equals(tokens.get(cadeira));
		if (!cadeiras().contains(cadeira) || (anterior != null && anterior != conexao && !mesmoJogador)) {
			recusar(conexao, "CADEIRA_OCUPADA");
			return;
		}
		sentados.put(cadeira, conexao);
		tokens.put(cadeira, token);
		// Reconexão do mesmo jogador: a conexão velha sai sem liberar a cadeira.
		if (anterior != null && anterior != conexao) {
			anterior.fechar();
		}
		if (!isCompleta()) {
			avisarEspera();
		} else if (isEmAndamento()) {
			retomar();
		} else {
			comecar();
		}
	}

	private static void recusar(Conexao conexao, String motivo) {
		conexao.enviar(recusa(motivo).toString());
		conexao.fechar();
	}

	boolean isCompleta() {
		return sentados.keySet().containsAll(cadeiras());
	}

	private void avisarEspera() {
		JsonObject aguardando = mensagem("AGUARDANDO");
		JsonArray ocupadas = new JsonArray();
		sentados.keySet().forEach(cadeira -> ocupadas.add(cadeira.name()));
		aguardando.add("ocupadas", ocupadas);
		difundir(aguardando);
	}

	void enviarEstados() {
		sentados.forEach((cadeira, conexao) -> conexao.enviar(estado(cadeira).toString()));
	}

	void difundir(JsonObject mensagem) {
		String texto = mensagem.toString();
		sentados.values().forEach(conexao -> conexao.enviar(texto));
	}

	void enviar(Cadeira cadeira, JsonObject mensagem) {
		Conexao conexao = sentados.get(cadeira);
		if (conexao != null) {
			conexao.enviar(mensagem.toString());
		}
	}

	/** Roda a distribuição da próxima mão depois da pausa, sob a trava da mesa. */
	void agendarDistribuicao(Runnable distribuicao) {
		AGENDA.schedule(() -> {
			synchronized (this) {
				distribuicao.run();
			}
		}, PAUSA_DISTRIBUICAO_MS, TimeUnit.MILLISECONDS);
	}

	static JsonObject mensagem(String tipo) {
		JsonObject mensagem = new JsonObject();
		mensagem.addProperty("tipo", tipo);
		return mensagem;
	}

	static JsonObject recusa(String motivo) {
		JsonObject recusa = mensagem("RECUSADA");
		recusa.addProperty("motivo", motivo);
		return recusa;
	}
}
