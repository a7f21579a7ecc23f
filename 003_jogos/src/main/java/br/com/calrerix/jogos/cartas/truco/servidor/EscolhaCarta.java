/*
 * Picks the bot's next move from its view of the table and its level. An isEscuro shortcut comes
 * first, then a rule for the current round, and only when that yields nothing a reply based on who
 * still has to play. Each result is a Decisao that holds either a play of a hand slot, face up or
 * hidden, or a raise request. menor and maior take the first and last card of visao.ordenarMao.
 */
package br.com.calrerix.jogos.cartas.truco.servidor;

import br.com.calrerix.jogos.cartas.configuracao.Mensagem;
import br.com.calrerix.jogos.truco.Sinal;

import java.util.List;
import java.util.Optional;

/**
 * Escolhe a próxima ação do bot: primeiro as jogadas próprias da rodada e, se nenhuma couber, a resposta à mesa.
 */
record EscolhaCarta(VisaoBot visao, NivelBot nivel) {

	/**
	 * This force is the bar for a high card when raising and for a firm partner card.
	 */
	private static final int FORCA_DOIS = 8;

	Decisao escolher() {
		// When visao.isEscuro holds, the first card in hand is played face up and no other rule
		// runs.
		if (visao.isEscuro()) {
			return jogar(visao.estado().cartas().getFirst(), false);
		}
		return abrirRodada().orElseGet(this::responderMesa);
	}

	/** Jogada específica da rodada atual, quando houver. */
	private Optional<Decisao> abrirRodada() {
		return switch (visao.rodada()) {
			case 1 -> abrirPrimeira();
			case 2 -> abrirSegunda();
			default -> abrirTerceira();
		};
	}

	/** Na primeira rodada, com zap e outra manilha forte na dupla, joga a menor. */
	private Optional<Decisao> abrirPrimeira() {
		if (isCasalForte()) {
			return Optional.of(jogarMenor());
		}
		return Optional.empty();
	}

	/** Na segunda rodada, aproveita a primeira ganha ou, depois do empate, pede aumento ou joga a maior. */
	private Optional<Decisao> abrirSegunda() {
		if (visao.isGanhou(1)) {
			return aproveitarPrimeira();
		}
		if (visao.isEmpatou(1)) {
			// After a tied first round, the bot raises when allowed and otherwise throws its
			// strongest card.
			return Optional.of(isPedidoComManilha() ? pedirFalando() : jogarMaior());
		}
		return Optional.empty();
	}

	/** Com a primeira ganha: guarda a menor se a dupla tem o zap, senão pede aumento quando pode. */
	private Optional<Decisao> aproveitarPrimeira() {
		if (visao.isDaDupla(Sinal.ZAP)) {
			return Optional.of(guardarMenorAlta());
		}
		if (isPedidoComManilha()) {
			return Optional.of(pedirFalando());
		}
		return Optional.empty();
	}

	/** Na terceira rodada, esconde a menor se o parceiro tem manilha maior, senão pede aumento quando pode. */
	private Optional<Decisao> abrirTerceira() {
		if (isParceiroComManilhaMaior()) {
			return Optional.of(esconderMenor());
		}
		if (isPedidoComManilha()) {
			return Optional.of(pedirFalando());
		}
		return Optional.empty();
	}

	private Decisao responderMesa() {
		if (visao.isParceiroPorJogar()) {
			return iniciarDupla();
		}
		if (visao.isOponentePorJogar()) {
			return jogarAntesDoPe();
		}
		return jogarNoPe();
	}

	/** Primeiro da dupla: joga a menor se ela basta, senão a esconde. */
	private Decisao iniciarDupla() {
		if (isMenorSuficiente()) {
			return jogarMenor();
		}
		return esconderMenor();
	}

	private boolean isMenorSuficiente() {
		// Ties count as enough: a weakest card of 9 against an opponent's best of 9 is played face
		// up, not hidden.
		return visao.rodada() == 1
			|| visao.isSemOponenteNaMesa()
			|| visao.forca(menor()) >= visao.forcaMaiorOponente();
	}

	/** Ainda falta um oponente: poupa se o parceiro está firme, senão joga a maior quando ela supera a mesa. */
	private Decisao jogarAntesDoPe() {
		if (isParceiroFirme()) {
			return poupar();
		}
		// A partner's 7 over an opponent's 5 is not firm, since 7 does not exceed FORCA_DOIS. Even
		// so, a strongest card of 6 is below max(5, 7) and stays in hand.
		if (visao.forca(maior()) >= Math.max(visao.forcaMaiorOponente(), visao.forcaParceiro())) {
			return jogarMaior();
		}
		return poupar();
	}

	/** Último a jogar: pede aumento com vantagem, poupa se o parceiro já vence, senão joga a menor carta que supera o oponente. */
	private Decisao jogarNoPe() {
		if (isPedidoNoPe()) {
			return Decisao.de(ComandoMesa.pedirAumento());
		}
		if (visao.forcaParceiro() > visao.forcaMaiorOponente()) {
			return poupar();
		}
		// Plays the weakest card that equals or beats the opponent's best, and saves a card when
		// no card does.
		return visao.ordenarMao().stream()
			.filter(carta -> visao.forca(carta) >= visao.forcaMaiorOponente())
			.findFirst()
			.map(carta -> jogar(carta, false))
			.orElseGet(this::poupar);
	}

	private boolean isPedidoNoPe() {
		// A raise from the last seat requires a won first or second round and an available
		// request. Then the better of the partner's card and the bot's own strongest card must
		// strictly beat the opponent's best.
		if (!isSemVantagem() && !isPedidoIndisponivel()) {
			return Math.max(visao.forcaParceiro(), visao.forca(maior())) > visao.forcaMaiorOponente();
		}
		return false;
	}

	/** A dupla não ganhou nenhuma das duas primeiras rodadas. */
	private boolean isSemVantagem() {
		return Boolean.FALSE.equals(visao.isGanhou(1) || visao.isGanhou(2));
	}

	private boolean isPedidoIndisponivel() {
		return visao.isMaoDeOnze()
			|| Boolean.FALSE.equals(visao.estado().podePedirAumento());
	}

	/** Pede aumento com manilhas suficientes para o nível ou, quando o nível permite, com carta alta. */
	private boolean isPedidoComManilha() {
		if (isPedidoIndisponivel()) {
			return false;
		}
		// FACIL needs two manilhas and the other levels need one. DIFICIL may also raise while
		// holding a card of force FORCA_DOIS or more.
		return visao.contarManilhas() >= nivel.manilhasParaPedirAumento() || isPedidoComCartaAlta();
	}

	private boolean isPedidoComCartaAlta() {
		return nivel.isPedeAumentoComCartaAlta() && visao.forca(maior()) >= FORCA_DOIS;
	}

	/** O parceiro vence o oponente com carta acima do dois. */
	private boolean isParceiroFirme() {
		return visao.forcaParceiro() > visao.forcaMaiorOponente()
			&& visao.forcaParceiro() > FORCA_DOIS;
	}

	/** A dupla tem o zap junto com a escorpeta ou com a espada. */
	private boolean isCasalForte() {
		return visao.isCasalDaDupla(Sinal.ZAP, Sinal.ESCORPETA)
			|| visao.isCasalDaDupla(Sinal.ZAP, Sinal.ESPADA);
	}

	/** O parceiro tem uma manilha maior que alguma das minhas. */
	private boolean isParceiroComManilhaMaior() {
		var crescente = List.of(Sinal.OURINHO, Sinal.ESPADA, Sinal.ESCORPETA, Sinal.ZAP);
		// For each manilha the bot holds, from the weakest up, this checks whether the partner
		// holds a stronger one. Holding ESPADA while the partner holds ESCORPETA gives true.
		// Holding only ZAP never does.
		for (int posicao = 0; posicao < crescente.size(); posicao++) {
			if (visao.isMinha(crescente.get(posicao))
					&& crescente.subList(posicao + 1, crescente.size()).stream().anyMatch(visao::isDoParceiro)) {
				return true;
			}
		}
		return false;
	}

	/** Joga a menor, escondida quando ela tem sinal. */
	private Decisao guardarMenorAlta() {
		// The weakest card must have a known number, or orElseThrow throws. The card goes hidden
		// when it is a manilha or a high card.
		boolean alta = visao.sinalDe(menor().numero().orElseThrow()).isPresent();
		return jogar(menor(), alta);
	}

	private Decisao pedirFalando() {
		return Decisao.comFala(ComandoMesa.pedirAumento(), Mensagem.LISTA_CHAMADA);
	}

	private Decisao poupar() {
		// Saving plays the weakest card face up in round 1 and hidden in later rounds.
		return visao.rodada() == 1 ? jogarMenor() : esconderMenor();
	}

	private Decisao jogarMenor() {
		return jogar(menor(), false);
	}

	private Decisao esconderMenor() {
		return jogar(menor(), true);
	}

	private Decisao jogarMaior() {
		return jogar(maior(), false);
	}

	private EstadoMesa.CartaMao menor() {
		return visao.ordenarMao().getFirst();
	}

	private EstadoMesa.CartaMao maior() {
		return visao.ordenarMao().getLast();
	}

	private static Decisao jogar(EstadoMesa.CartaMao carta, boolean escondida) {
		return Decisao.de(ComandoMesa.jogar(carta.posicao(), escondida));
	}

}
