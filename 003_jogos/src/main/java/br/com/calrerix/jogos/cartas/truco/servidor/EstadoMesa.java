/*
 * Reads the table state received as JSON from the bot's own seat. It goes back to the JsonObject
 * on every call and caches nothing. Optional fields (cartasParceiro, mesa, vez, pedinte, consulta)
 * give empty results when absent, and the other fields are read directly. podePedirAumento and
 * isRespostaPendente combine the turn, the score and the raise consultation into the checks the
 * bot relies on.
 */
package br.com.calrerix.jogos.cartas.truco.servidor;

import br.com.calrerix.jogos.truco.Cadeira;
import br.com.calrerix.jogos.truco.Dupla;
import br.com.calrerix.jogos.truco.Fase;
import br.com.calrerix.jogos.truco.Placar;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.OptionalInt;

/**
 * Lê o estado da mesa recebido em JSON, do ponto de vista da cadeira do bot.
 */
public record EstadoMesa(JsonObject dados) {

	/**
	 * posicao is the slot used when playing the card. numero is empty when the card's JSON has no
	 * numero field.
	 */
	public record CartaMao(int posicao, OptionalInt numero) {
	}

	public record CartaMesa(Cadeira cadeira, OptionalInt numero) {

		static CartaMesa ler(JsonObject carta, Cadeira cadeira) {
			return new CartaMesa(cadeira, EstadoMesa.lerNumero(carta));
		}

	}

	public Fase fase() {
		return Fase.valueOf(texto("fase"));
	}

	public Cadeira cadeira() {
		return Cadeira.valueOf(texto("cadeira"));
	}

	public int valor() {
		return dados.get("valor").getAsInt();
	}

	public int pontos(Dupla dupla) {
		// Score keys are the lowercase pair name, unlike restantes and consulta, which use the
		// enum names unchanged.
		return dados.getAsJsonObject("placar").get(dupla.name().toLowerCase()).getAsInt();
	}

	/** A mão terminou: aguardando a distribuição ou encerrada. */
	public boolean isMaoEncerrada() {
		return fase() == Fase.AGUARDANDO_DISTRIBUICAO || fase() == Fase.ENCERRADA;
	}

	public boolean isAmbasEmOnze() {
		return new Placar(pontos(Dupla.IMPAR), pontos(Dupla.PAR)).isAmbasEmOnze();
	}

	/** A carta deve ser aberta com ambas as duplas em onze ou antes de qualquer rodada concluída. */
	public boolean isCartaAbertaObrigatoria() {
		// This is true in the first round, when no round result has been recorded yet.
		return isAmbasEmOnze() || rodadas().isEmpty();
	}

	public int vira() {
		return dados.get("vira").getAsInt();
	}

	public List<CartaMao> cartas() {
		return lerCartas("cartas");
	}

	public List<CartaMao> cartasParceiro() {
		// An absent cartasParceiro gives an empty list, so callers need no null check.
		return dados.has("cartasParceiro") ? lerCartas("cartasParceiro") : List.of();
	}

	private List<CartaMao> lerCartas(String campo) {
		List<CartaMao> cartas = new ArrayList<>();
		for (var elemento : dados.getAsJsonArray(campo)) {
			var carta = elemento.getAsJsonObject();
			cartas.add(new CartaMao(carta.get("posicao").getAsInt(), lerNumero(carta)));
		}
		return cartas;
	}

	public List<CartaMesa> mesa() {
		List<CartaMesa> mesa = new ArrayList<>();
		if (dados.has("mesa")) {
			for (var elemento : dados.getAsJsonArray("mesa")) {
				var carta = elemento.getAsJsonObject();
				mesa.add(CartaMesa.ler(carta, Cadeira.valueOf(carta.get("cadeira").getAsString())));
			}
		}
		return mesa;
	}

	/** Quantidade de cartas restantes da cadeira. */
	public int restantes(Cadeira cadeira) {
		return dados.getAsJsonObject("restantes").get(cadeira.name()).getAsInt();
	}

	public List<String> rodadas() {
		List<String> rodadas = new ArrayList<>();
		dados.getAsJsonArray("rodadas").forEach(resultado -> rodadas.add(resultado.getAsString()));
		return rodadas;
	}

	public boolean isMinhaVez() {
		// This is false when vez is absent, so a missing turn never counts as the bot's turn.
		return vez().filter(cadeira()::equals).isPresent();
	}

	public Optional<Cadeira> vez() {
		return Optional.ofNullable(dados.get("vez")).map(vez -> Cadeira.valueOf(vez.getAsString()));
	}

	public boolean isRespostaPendente() {
		if (isSemConsultaParaMinhaDupla()) {
			return false;
		}
		// A response is pending when the consultation targets the bot's pair and its own seat key
		// is still missing from consulta.
		return Boolean.FALSE.equals(dados.getAsJsonObject("consulta").has(texto("cadeira")));
	}

	public Optional<Dupla> pedinte() {
		return Optional.ofNullable(dados.get("pedinte")).map(pedinte -> Dupla.valueOf(pedinte.getAsString()));
	}

	/** Resposta da cadeira à consulta de aumento, quando houver. */
	public Optional<String> resposta(Cadeira cadeira) {
		// getAsJsonObject returns null for an absent consulta, and Optional turns that into empty.
		// The result is also empty for a seat that has not answered.
		return Optional.ofNullable(dados.getAsJsonObject("consulta"))
			.map(consulta -> consulta.get(cadeira.name()))
			.map(JsonElement::getAsString);
	}

	/** Pode pedir aumento quando o pedido está disponível e a própria dupla não é a pedinte. */
	public boolean podePedirAumento() {
		if (isPedidoIndisponivel()) {
			return false;
		}
		return Boolean.FALSE.equals(isMinhaDuplaPedinte());
	}

	/** Fora da vez, com o valor já em 12 ou com alguma dupla a partir de 11 pontos. */
	private boolean isPedidoIndisponivel() {
		if (Boolean.FALSE.equals(isMinhaVez())) {
			return true;
		}
		// A value of 12 or more allows no further raise.
		if (valor() >= 12) {
			return true;
		}
		// Either pair at 11 points or more blocks the request for every seat, for example with a
		// score of 11 to 3.
		return Math.max(pontos(Dupla.IMPAR), pontos(Dupla.PAR)) >= 11;
	}

	private boolean isMinhaDuplaPedinte() {
		// Compares pedinte with the bot's pair name, so a request made by the other pair does not
		// block this one.
		return Optional.ofNullable(dados.get("pedinte"))
			.filter(pedinte -> pedinte.getAsString().equals(cadeira().dupla().name()))
			.isPresent();
	}

	private boolean isSemConsultaParaMinhaDupla() {
		if (Boolean.FALSE.equals(dados.has("consulta"))) {
			return true;
		}
		var consultada = dados.getAsJsonObject("consulta").get("dupla").getAsString();
		return Boolean.FALSE.equals(consultada.equals(cadeira().dupla().name()));
	}

	private String texto(String campo) {
		return dados.get(campo).getAsString();
	}

	static OptionalInt lerNumero(JsonObject carta) {
		return carta.has("numero")
			? OptionalInt.of(carta.get("numero").getAsInt())
			: OptionalInt.empty();
	}

}
