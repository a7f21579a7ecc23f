/*
 * Drives a four-seat truco table screen from JSON messages received from a server, and turns the
 * local player's input into ComandoMesa values sent on the Canal. Each message goes into
 * FilaMensagens, which is given exibir; exibir returns a Duration, which concluirJogada's contract
 * describes as the pause before the next message. An ESTADO message replaces the current
 * EstadoMesa and redraws seats, hand, score, round marks, vira and any pending question. ACAO,
 * CONVERSA, SINAL and RECUSADA messages animate plays, chat balloons, signals and refusals. A
 * 30-second Timeline plays the selected card when it runs out, and when the environment has an
 * automatic delay a BotTruco decides and acts after that pause. abrir must run before any message
 * or input, because canal, ambiente and bot are only set there.
 */
package br.com.calrerix.jogos.cartas.truco.servidor;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import br.com.calrerix.jogos.cartas.truco.servidor.EstadoMesa.CartaMao;
import br.com.calrerix.jogos.cartas.util.ImagemFx;
import br.com.calrerix.jogos.cartas.util.SomFx;
import br.com.calrerix.jogos.cartas.view.MesaTrucoServidorView;
import br.com.calrerix.jogos.truco.Cadeira;
import br.com.calrerix.jogos.truco.Carta;
import br.com.calrerix.jogos.truco.Dupla;
import br.com.calrerix.jogos.truco.Fase;
import br.com.calrerix.jogos.truco.Resposta;
import br.com.calrerix.jogos.truco.Rodada;
import br.com.calrerix.jogos.truco.Sinal;
import br.com.calrerix.jogos.truco.Variante;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.animation.KeyFrame;
import javafx.animation.PauseTransition;
import javafx.animation.Timeline;
import javafx.css.PseudoClass;
import javafx.scene.effect.DropShadow;
import javafx.scene.effect.InnerShadow;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;
import javafx.util.Duration;

/**
 * Controller da mesa de truco no servidor: exibe o {@code EstadoMesa}
 * recebido, anima a distribuição e as jogadas, cronometra jogadas, conversa e
 * sinaliza.
 */
public final class MesaServidor {
	/**
	 * Pauses returned by exibirEstado and concluirJogada: one second after a play inside a round,
	 * two after a completed round and two when the hand waits for the next deal.
	 */
	private static final Duration PAUSA_JOGADA = Duration.seconds(1);
	private static final Duration PAUSA_FIM_DE_RODADA = Duration.seconds(2);
	private static final Duration PAUSA_FIM_DE_MAO = Duration.seconds(2);
	/**
	 * Scale given to the winning or tied table cards; recolher puts it back to 1.0.
	 */
	private static final double ESCALA_VENCEDORA = 1.3;
	/**
	 * Toggled on the progress bar by exibirEstado whenever the local player must play or answer.
	 */
	private static final PseudoClass MINHA_VEZ = PseudoClass.getPseudoClass("minha-vez");
	/**
	 * With Alt held, keys 1 to 3 play hand positions 0 to 2 face up, and keys 8, 9 and 0 play the
	 * same positions face down.
	 */
	private static final Map<KeyCode, Integer> ATALHOS_JOGAR = Map.of(KeyCode.DIGIT1, 0, KeyCode.DIGIT2, 1,
			KeyCode.DIGIT3, 2);
	private static final Map<KeyCode, Integer> ATALHOS_ESCONDER = Map.of(KeyCode.DIGIT8, 0, KeyCode.DIGIT9, 1,
			KeyCode.DIGIT0, 2);
	/**
	 * Number of rounds that completar fills up to when a hand ends because someone ran.
	 */
	private static final int RODADAS_PARA_VENCER = 2;
	/**
	 * Minimum upward movement, in pixels of event Y, that counts as a drag to play.
	 */
	private static final double ARRASTE_MINIMO = 20;
	// Limites das faixas da legenda de sinais: cada faixa corresponde, na
	// ordem, a um sinal de SINAIS_LEGENDA; além do último limite fica o 3.
	private static final double[] LIMITES_LEGENDA = { 45, 75, 105, 140, 170, 200 };
	/**
	 * Holds one entry more than LIMITES_LEGENDA, so the index that sinalizar reaches is always in
	 * range.
	 */
	private static final Sinal[] SINAIS_LEGENDA = { Sinal.ZAP, Sinal.ESCORPETA, Sinal.ESPADA, Sinal.OURINHO, Sinal.AZ,
			Sinal.DOIS, Sinal.TRES };
	// Atalhos de sinal: F5 a F8 e, com Control, os números.
	private static final Map<KeyCode, Sinal> SINAIS_TECLA = Map.of(
			KeyCode.F5, Sinal.ZAP,
			KeyCode.F6, Sinal.ESCORPETA,
			KeyCode.F7, Sinal.ESPADA,
			KeyCode.F8, Sinal.OURINHO);
	/**
	 * Used in place of SINAIS_TECLA whenever Control is held.
	 */
	private static final Map<KeyCode, Sinal> SINAIS_CONTROL = Map.of(
			KeyCode.DIGIT1, Sinal.AZ,
			KeyCode.DIGIT2, Sinal.DOIS,
			KeyCode.DIGIT3, Sinal.TRES);
	private final MesaTrucoServidorView view;
	private final ResourceBundle textos = ResourceBundle.getBundle("bundle.jogo");
	/**
	 * The queue is handed exibir as the function that shows each message.
	 */
	private final FilaMensagens fila = new FilaMensagens(this::exibir);
	/**
	 * Holds the raise, hand-of-eleven and continue questions, and is hidden on every new state.
	 * caixaSaida holds only the exit confirmation, and only limpar hides it.
	 */
	private final CaixaEscolha caixaResposta;
	private final CaixaEscolha caixaSaida;
	/**
	 * Four seat views in screen order: self, right opponent, partner, left opponent. localizar
	 * picks one by the seat's offset from mine.
	 */
	private final List<Lugar> lugares;
	private final Baloes baloes;
	/**
	 * For each team, the seat that raised last. exibirAcao fills it, and desenharPedido draws the
	 * pending raise above that seat.
	 */
	private final Map<Dupla, Cadeira> ultimoDaDupla = new EnumMap<>(Dupla.class);
	private final Map<ImageView, PauseTransition> pausasSinal = new HashMap<>();
	private final InnerShadow selecao = new InnerShadow(100, Color.YELLOW);
	private final DropShadow destaqueVez = new DropShadow(21, Color.YELLOW);
	/**
	 * Both are replaced on every start, so stopping always targets the most recent clock or bot
	 * pause.
	 */
	private Timeline relogio = new Timeline();
	private PauseTransition reflexao = new PauseTransition();
	private BotTruco bot;
	private AmbienteMesa ambiente;
	private Canal canal;
	/**
	 * Last ESTADO received. It is empty before the first one and after limpar, and every turn
	 * check treats empty as not my turn.
	 */
	private Optional<EstadoMesa> estado = Optional.empty();
	private OptionalInt selecionada = OptionalInt.empty();
	/**
	 * Face-down flags per hand position, sent with each play. iniciarMao clears them when a new
	 * hand arrives.
	 */
	private final boolean[] escondidas = new boolean[3];
	/**
	 * My cards from the last state. isMaoNova compares against this list to detect a fresh deal.
	 */
	private List<CartaMao> mao = List.of();
	/**
	 * Y where the press started. It is cleared once a drag plays, so the rest of the same drag
	 * cannot play again.
	 */
	private OptionalDouble inicioArraste = OptionalDouble.empty();
	/**
	 * Position of my last play sent. localizarPosicao falls back to it when the played number
	 * matches no card in my hand.
	 */
	private OptionalInt ultimaJogada = OptionalInt.empty();
	/**
	 * Round rebuilt locally from ACAO plays, used only to enlarge the winning table cards.
	 */
	private Optional<Rodada> rodadaNaMesa = Optional.empty();
	/**
	 * Whether the latest ACAO was RESPONDER. Together with a closed hand, it marks a hand that
	 * ended by running.
	 */
	private boolean respondeuPorUltimo;

	/**
	 * Builds the seat views once and lays them out. Every later drawing goes through these same
	 * nodes.
	 */
	public MesaServidor(final MesaTrucoServidorView view) {
		this.view = view;
		this.caixaResposta = new CaixaEscolha(view.anchorpane());
		this.caixaSaida = new CaixaEscolha(view.anchorpane());
		this.lugares = listarLugares(view);
		this.baloes = new Baloes(lugares);
		destaqueVez.setSpread(0.9);
		Disposicao.posicionar(lugares);
		Disposicao.posicionarBaralho(view.imgviewCartaVira(), view.imgviewCartaMonte());
	}

	public void abrir(final AmbienteMesa ambiente, final Canal canal) {
		this.ambiente = ambiente;
		this.canal = canal;
		// A new bot is created on every open, with the table's variant.
		this.bot = new BotTruco(ambiente.variante());
		limpar();
		view.lblNumeroMesa().setText(formatar("label.truco.mesa", ambiente.mesa()));
		view.txtAreaHistorico().clear();
	}

	/**
	 * Recebe uma mensagem do servidor e a enfileira para exibição.
	 */
	public void receber(final String mensagem) {
		fila.adicionar(mensagem);
	}

	public void desconectar() {
		// Only the clock stops; the table keeps its last drawing under the disconnection message.
		pararRelogio();
		view.lblMensagem().setText(textos.getString("message.truco.desconectado"));
	}

	public void limpar() {
		// Resets everything shown and the state, but escondidas and ultimaJogada are kept.
		// iniciarMao resets the flags when the next hand arrives.
		pararRelogio();
		reflexao.stop();
		caixaResposta.ocultar();
		caixaSaida.ocultar();
		estado = Optional.empty();
		selecionada = OptionalInt.empty();
		mao = List.of();
		ultimoDaDupla.clear();
		rodadaNaMesa = Optional.empty();
		respondeuPorUltimo = false;
		lugares.forEach(this::esvaziar);
		listarMarcas(Dupla.IMPAR).forEach(marca -> marca.setImage(null));
		listarMarcas(Dupla.PAR).forEach(marca -> marca.setImage(null));
		view.imgviewCartaVira().setImage(null);
		view.imgviewCartaMonte().setImage(null);
		view.btnAcao().setVisible(false);
		view.lblMensagem().setText("");
		view.lblValendo().setText("");
		view.lblDuplaImpar().setText("");
		view.lblDuplaPar().setText("");
		view.lblPlacarDuplaImpar().setText("");
		view.lblPlacarDuplaPar().setText("");
	}

	/**
	 * Registra onde começou o toque numa carta da minha mão, para distinguir
	 * arraste (que joga) de clique (que seleciona).
	 */
	public void pressionar(final MouseEvent evento) {
		inicioArraste = OptionalDouble.of(evento.getY());
	}

	public void tocar(final int posicao, final MouseEvent evento) {
		// Consumed so that parent handlers do not also react to the click. A right click toggles
		// face-down, any other button toggles selection, and the hand is then redrawn.
		evento.consume();
		// Se o mouse se moveu desde que foi pressionado, foi arraste, não clique.
		if (isFimDeArraste(evento)) {
			return;
		}
		if (evento.getButton() == MouseButton.SECONDARY) {
			virar(posicao);
		} else {
			selecionada = alternarSelecao(posicao);
		}
		desenharMinhaMao();
	}

	private void virar(final int posicao) {
		// When both teams are at eleven, hiding is not allowed, so the toggle is ignored.
		if (isAmbasEmOnze()) {
			return;
		}
		escondidas[posicao] = !TRUE.equals(escondidas[posicao]);
	}

	private boolean isAmbasEmOnze() {
		return estado.filter(EstadoMesa::isAmbasEmOnze).isPresent();
	}

	private void jogarPorTempo() {
		// Called when the clock reaches zero. It does nothing when it is not my turn, and nothing
		// when no card is selected.
		if (isForaDaVez()) {
			return;
		}
		if (estado.filter(EstadoMesa::isCartaAbertaObrigatoria).isPresent()) {
			// Carta aberta obrigatória: a selecionada é jogada aberta.
			selecionada.ifPresent(posicao -> escondidas[posicao] = false);
		}
		jogarSelecionada();
	}

	/**
	 * Joga a carta quando arrastada para cima.
	 */
	public void arrastar(final int posicao, final MouseEvent evento) {
		// Acts only for a primary-button drag at least 20 pixels above the press point.
		if (isArrasteParaJogar(evento)) {
			inicioArraste = OptionalDouble.empty();
			jogar(posicao);
		}
	}

	public void jogarSelecionada() {
		// Does nothing when no card is selected.
		selecionada.ifPresent(this::jogar);
	}

	/**
	 * Pede aumento; aceitar e correr passam pela caixa de resposta.
	 */
	public void pedirAumento() {
		// Hidden so the same raise is not sent twice. The next state, or a refusal, shows it again
		// according to podePedirAumento.
		view.btnAcao().setVisible(false);
		canal.enviar(ComandoMesa.pedirAumento());
	}

	public void falar() {
		// Blank or whitespace-only text is ignored. The box is cleared right after the first part
		// is sent.
		String texto = view.txtBoxMensagem().getText().trim();
		if (texto.isEmpty()) {
			return;
		}
		enviarEmPartes(texto);
		view.txtBoxMensagem().clear();
	}

	/**
	 * Envia uma fala longa em partes de até 100 caracteres, com 5 segundos
	 * entre elas.
	 */
	private void enviarEmPartes(final String texto) {
		final int tamanho = 100;
		// Example: a 230-character text sends characters 0 to 99 now, then 100 to 199 after five
		// seconds, then the last 30 after five more, through recursion on the remainder.
		canal.enviar(ComandoMesa.falar(texto.substring(0, Math.min(tamanho, texto.length()))));
		if (texto.length() <= tamanho) {
			return;
		}
		PauseTransition intervalo = new PauseTransition(Duration.seconds(5));
		intervalo.setOnFinished(evento -> enviarEmPartes(texto.substring(tamanho)));
		intervalo.play();
	}

	public void sinalizar(final double posicaoLegenda) {
		// Walks the limits until the position is no longer beyond one. Example: position 120
		// exceeds 45, 75 and 105 but not 140, giving index 3, OURINHO. Exactly 45 gives ZAP
		// because the comparison is strict, and 250 gives TRES.
		int indice = 0;
		while (isAlemDoSinal(indice, posicaoLegenda)) {
			indice++;
		}
		canal.enviar(ComandoMesa.sinalizar(SINAIS_LEGENDA[indice]));
	}

	public void processarAtalho(final KeyEvent evento) {
		// The checks are independent, so a single key can do several things. For example,
		// Control+Alt+1 sends AZ and also plays position 0.
		Map<KeyCode, Sinal> atalhos = evento.isControlDown() ? SINAIS_CONTROL : SINAIS_TECLA;
		Optional.ofNullable(atalhos.get(evento.getCode()))
				.ifPresent(sinal -> canal.enviar(ComandoMesa.sinalizar(sinal)));
		if (evento.getCode() == KeyCode.ESCAPE) {
			confirmarSaida();
		}
		if (evento.getCode() == KeyCode.F12) {
			pedirAumentoPorAtalho();
		}
		if (evento.isAltDown()) {
			jogarPorAtalho(evento.getCode());
		}
	}

	private void jogarPorAtalho(final KeyCode tecla) {
		// A shortcut for a position that no longer holds a card in mao is silently ignored.
		Optional.ofNullable(ATALHOS_JOGAR.get(tecla)).filter(this::isNaMao).ifPresent(this::jogar);
		Optional.ofNullable(ATALHOS_ESCONDER.get(tecla)).filter(this::isNaMao).ifPresent(this::jogarEscondida);
	}

	private boolean isNaMao(final int posicao) {
		return mao.stream().anyMatch(carta -> carta.posicao() == posicao);
	}

	private void jogarEscondida(final int posicao) {
		// The card is marked face down unless both teams are at eleven. jogar may still refuse it
		// when an open card is required.
		escondidas[posicao] = !TRUE.equals(isAmbasEmOnze());
		desenharMinhaMao();
		jogar(posicao);
	}

	public void confirmarSaida() {
		// The question text depends on whether a state that is not ENCERRADA exists.
		String pergunta = isPartidaEmAndamento() ? "message.truco.sairEmAndamento" : "message.truco.sair";
		caixaSaida.mostrar(textos.getString(pergunta),
				List.of(new CaixaEscolha.Opcao(textos.getString("label.cancelar"), "botao-neutro", () -> {
				}),
						new CaixaEscolha.Opcao(textos.getString("label.sair"), "botao-perigo", this::sair)));
	}

	public void abandonar() {
		// Both timers stop first, so neither the clock nor the bot can send after the channel is
		// closed. The exit command goes out before closing.
		pararRelogio();
		reflexao.stop();
		canal.enviar(ComandoMesa.sair());
		canal.encerrar();
	}

	private void sair() {
		// Leaves the channel, then lets the environment leave the table.
		abandonar();
		ambiente.sair();
	}

	private void pedirAumentoPorAtalho() {
		// F12 acts only while the button is visible, that is, only when the last state allowed a
		// raise.
		if (view.btnAcao().isVisible()) {
			pedirAumento();
		}
	}

	private static boolean isAlemDoSinal(final int indice, final double posicao) {
		// The bounds check comes first, which stops sinalizar's loop at the last legend entry.
		return indice < LIMITES_LEGENDA.length && posicao > LIMITES_LEGENDA[indice];
	}

	private boolean isArrasteParaJogar(final MouseEvent evento) {
		return evento.getButton() == MouseButton.PRIMARY && isArrastadaParaCima(evento);
	}

	private boolean isArrastadaParaCima(final MouseEvent evento) {
		// With no recorded press the stream is empty, so the result is false.
		return inicioArraste.stream().anyMatch(inicio -> inicio - evento.getY() >= ARRASTE_MINIMO);
	}

	private static boolean isFimDeArraste(final MouseEvent evento) {
		// isStillSincePress is false once the mouse moved past the platform's drag threshold since
		// the press.
		return FALSE.equals(evento.isStillSincePress());
	}

	private OptionalInt alternarSelecao(final int posicao) {
		// Clicking the card that is already selected clears the selection.
		if (selecionada.equals(OptionalInt.of(posicao))) {
			return OptionalInt.empty();
		}
		return OptionalInt.of(posicao);
	}

	private void jogar(final int posicao) {
		// Refusals are shown locally. Otherwise the position and its face-down flag go to the
		// server, and the play is remembered before any reply arrives.
		if (isForaDaVez()) {
			view.lblMensagem().setText(textos.getString("message.truco.recusa.FORA_DA_VEZ"));
			return;
		}
		// Recusa localmente, sem consultar o servidor.
		if (isEsconderProibido(posicao)) {
			view.lblMensagem().setText(textos.getString("message.truco.recusa.CARTA_ESCONDIDA_PROIBIDA"));
			return;
		}
		canal.enviar(ComandoMesa.jogar(posicao, escondidas[posicao]));
		ultimaJogada = OptionalInt.of(posicao);
		selecionada = OptionalInt.empty();
	}

	private boolean isEsconderProibido(final int posicao) {
		// Refused only when the card is flagged face down and the state requires an open card.
		return escondidas[posicao] && estado.filter(EstadoMesa::isCartaAbertaObrigatoria).isPresent();
	}

	private boolean isPartidaEmAndamento() {
		// With no state, no match is in progress.
		return estado.filter(atual -> atual.fase() != Fase.ENCERRADA).isPresent();
	}

	private boolean isForaDaVez() {
		// With no state, the player counts as out of turn.
		return estado.filter(EstadoMesa::isMinhaVez).isEmpty();
	}

	private Duration exibir(final String texto) {
		// Throws if the text is not a JSON object or lacks tipo. An unknown tipo is ignored and
		// gets no pause.
		final JsonObject mensagem = JsonParser.parseString(texto).getAsJsonObject();
		return switch (mensagem.get("tipo").getAsString()) {
		case "AGUARDANDO" -> exibirEspera(mensagem);
		case "ESTADO" -> exibirEstado(new EstadoMesa(mensagem));
		case "ACAO" -> exibirAcao(mensagem);
		case "CONVERSA" -> exibirConversa(mensagem);
		case "SINAL" -> exibirSinal(mensagem);
		case "RECUSADA" -> exibirRecusa(mensagem);
		default -> Duration.ZERO;
		};
	}

	private Duration exibirEspera(final JsonObject mensagem) {
		// The notice is chosen before limpar, because limpar empties estado and the partida check
		// would then always fail.
		String aviso = isPartidaEmAndamento() ? "message.truco.interrompida" : "message.truco.aguardando";
		limpar();
		Set<Cadeira> ocupadas = EnumSet.noneOf(Cadeira.class);
		for (JsonElement ocupada : mensagem.getAsJsonArray("ocupadas")) {
			Cadeira cadeira = Cadeira.valueOf(ocupada.getAsString());
			// Seats are placed relative to ambiente's seat, because estado is empty at this point.
			identificar(localizar(cadeira, ambiente.cadeira()), cadeira);
			ocupadas.add(cadeira);
		}
		desenharDuplas(ocupadas);
		view.lblMensagem().setText(textos.getString(aviso));
		return Duration.ZERO;
	}

	private Duration exibirEstado(final EstadoMesa novo) {
		pararRelogio();
		reflexao.stop();
		caixaResposta.ocultar();
		// isMaoNova and listarMarcadas must run before estado and mao are replaced, since both
		// compare against the previous state.
		boolean maoNova = isMaoNova(novo);
		List<String> rodadas = listarMarcadas(novo);
		estado = Optional.of(novo);
		mao = novo.cartas();
		// Runs before drawing, so the selection and face-down flags of the old hand do not reach
		// the new cards.
		if (maoNova) {
			iniciarMao(novo);
		}
		for (Cadeira cadeira : Cadeira.values()) {
			desenharJogador(cadeira, novo);
		}
		desenharMinhaMao();
		desenharPlacar(novo);
		desenharMarcas(Dupla.IMPAR, rodadas);
		desenharMarcas(Dupla.PAR, rodadas);
		desenharVira(novo);
		desenharPedido(novo);
		desenharRespostas(novo);
		view.btnAcao().setText(nomearAumento(novo.valor()));
		view.btnAcao().setVisible(novo.podePedirAumento());
		view.lblMensagem().setText(descreverSituacao(novo));
		if (novo.isRespostaPendente()) {
			perguntar(novo);
		}
		if (novo.fase() == Fase.ENCERRADA) {
			oferecerContinuacao(novo);
		}
		view.prgbarTempoRestante().pseudoClassStateChanged(MINHA_VEZ, isEsperandoPorMim(novo));
		// The clock runs while someone holds the turn or a raise or hand-of-eleven question is
		// open.
		if (isAguardandoAlguem(novo)) {
			iniciarRelogio();
		}
		if (isEsperandoPorMim(novo)) {
			// The bot acts only when an automatic delay is configured and the state waits for me.
			ambiente.atrasoAutomatico().ifPresent(atraso -> refletir(novo, atraso));
		}
		// Returned pause: two seconds when waiting for the deal, the deal animation's length for a
		// new hand, otherwise none.
		if (novo.fase() == Fase.AGUARDANDO_DISTRIBUICAO) {
			return PAUSA_FIM_DE_MAO;
		}
		if (maoNova) {
			return distribuir();
		}
		return Duration.ZERO;
	}

	private static boolean isAguardandoAlguem(final EstadoMesa novo) {
		return novo.vez().isPresent() || isEmConsulta(novo);
	}

	private static boolean isEmConsulta(final EstadoMesa novo) {
		return novo.fase() == Fase.RESPONDENDO_AUMENTO || novo.fase() == Fase.DECIDINDO_MAO_DE_ONZE;
	}

	private Duration distribuir() {
		view.lblMensagem().setText(textos.getString("message.truco.distribuindo"));
		// My hand is shown as card backs while the deal animates. concluirDistribuicao turns it
		// face up at the end.
		lugares.getFirst().cartas().forEach(carta -> carta.setImage(fundo()));
		Disposicao.distribuir(lugares).setOnFinished(evento -> concluirDistribuicao());
		return Disposicao.duracaoDistribuicao();
	}

	private void concluirDistribuicao() {
		desenharMinhaMao();
		view.lblMensagem().setText(estado.map(this::descreverSituacao).orElse(""));
	}

	/**
	 * Desenha, sobre o último da dupla que pediu aumento, o valor pedido.
	 */
	private void desenharPedido(final EstadoMesa novo) {
		// Action images are cleared on every state and drawn only during RESPONDENDO_AUMENTO. If
		// no raiser is recorded for the asking team, nothing is drawn. The image shows the value
		// after the current one, so a value of 1 shows 3.
		lugares.forEach(lugar -> lugar.acao().setImage(null));
		if (novo.fase() != Fase.RESPONDENDO_AUMENTO) {
			return;
		}
		novo.pedinte().map(ultimoDaDupla::get).ifPresent(cadeira -> localizar(cadeira, novo.cadeira()).acao()
				.setImage(desenharAumento(proximoValor(novo.valor()))));
	}

	/**
	 * Mostra o balão sobre quem já respondeu ao pedido.
	 */
	private void desenharRespostas(final EstadoMesa novo) {
		for (Cadeira cadeira : Cadeira.values()) {
			// Each seat with an answer in the state gets a balloon, placed relative to the state's
			// own seat.
			novo.resposta(cadeira)
					.ifPresent(resposta -> baloes.mostrar(localizar(cadeira, novo.cadeira()), nomearResposta(resposta, novo)));
		}
	}

	private String nomearResposta(final String resposta, final EstadoMesa novo) {
		// Resposta.valueOf throws on a string that is not a Resposta constant.
		return switch (Resposta.valueOf(resposta)) {
		case ACEITAR -> textos.getString(nomearAceite(novo));
		case CORRER -> textos.getString("label.truco.correr");
		case AUMENTAR -> nomearAumento(proximoValor(novo.valor()));
		};
	}

	private static String nomearAceite(final EstadoMesa novo) {
		// For the hand of eleven, accepting reads as playing the hand.
		return novo.fase() == Fase.DECIDINDO_MAO_DE_ONZE ? "label.truco.jogar" : "label.truco.aceitar";
	}

	private static Image desenharAumento(final int valor) {
		ImagemFx imagens = ImagemFx.getInstancia();
		// Values 3, 6 and 9 have their own images; any other value gets the twelve image.
		return switch (valor) {
		case 3 -> imagens.getImgAcaoTruco();
		case 6 -> imagens.getImgAcaoSeis();
		case 9 -> imagens.getImgAcaoNove();
		default -> imagens.getImgAcaoDoze();
		};
	}

	private boolean isEsperandoPorMim(final EstadoMesa novo) {
		return novo.isMinhaVez() || novo.isRespostaPendente();
	}

	private boolean isMaoNova(final EstadoMesa novo) {
		// New only with three cards that differ from the previous list. A repeated state, or a
		// hand after a play with two cards, is not new.
		return novo.cartas().size() == 3 && FALSE.equals(mao.equals(novo.cartas()));
	}

	/**
	 * Prepara os controles e o bot para uma mão nova; em partida automática,
	 * o bot pode sinalizar.
	 */
	private void iniciarMao(final EstadoMesa novo) {
		selecionada = OptionalInt.empty();
		// Clears the flags and the local round, and the bot starts a new hand.
		for (int posicao = 0; posicao < escondidas.length; posicao++) {
			escondidas[posicao] = false;
		}
		rodadaNaMesa = Optional.empty();
		bot.iniciarMao();
		// flatMap means a signal is only chosen when an automatic delay exists; the delay value
		// itself is not used here.
		ambiente.atrasoAutomatico().flatMap(atraso -> bot.escolherSinal(novo))
				.ifPresent(sinal -> canal.enviar(ComandoMesa.sinalizar(sinal)));
	}

	/**
	 * Simula o raciocínio do jogador automático pelo atraso configurado e
	 * então age.
	 */
	private void refletir(final EstadoMesa atual, final Duration atraso) {
		// exibirEstado stops the previous pause first, so only the decision for the latest state
		// fires. It uses the state captured here.
		reflexao = new PauseTransition(atraso);
		reflexao.setOnFinished(evento -> agir(bot.decidir(atual)));
		reflexao.play();
	}

	private void agir(final Decisao decisao) {
		caixaResposta.ocultar();
		// One chat line is picked at random when the decision has any, and the command is sent
		// after it.
		decisao.falas().map(falas -> falas.get(ThreadLocalRandom.current().nextInt(falas.size())))
				.ifPresent(fala -> canal.enviar(ComandoMesa.falar(fala)));
		canal.enviar(decisao.comando());
	}

	/** Parceiros ficam em cadeiras opostas. */
	private boolean isParceiro(final Cadeira cadeira) {
		// Partners differ by two in seat order. For example, ordinals 0 and 2 are partners, while
		// 0 and 1 are not.
		return Math.abs(cadeira.ordinal() - minhaCadeira().ordinal()) == 2;
	}

	private void desenharJogador(final Cadeira cadeira, final EstadoMesa novo) {
		Lugar lugar = localizar(cadeira, novo.cadeira());
		identificar(lugar, cadeira);
		// The default image is set only when the slot is empty, so a signal shown by
		// mostrarPorInstantes is not overwritten.
		if (lugar.sinal().getImage() == null) {
			lugar.sinal().setImage(ImagemFx.getInstancia().getImgSinalNormal());
		}
		lugar.avatar().setEffect(novo.vez().filter(cadeira::equals).isPresent() ? destaqueVez : null);
		desenharCartaNaMesa(cadeira, novo);
		// My own cards are drawn by desenharMinhaMao, so they are skipped here.
		if (cadeira == novo.cadeira()) {
			return;
		}
		if (isCartasExpostas(cadeira, novo)) {
			desenharAbertas(lugar, novo.cartasParceiro());
		} else {
			desenharFechadas(lugar, novo.restantes(cadeira));
		}
	}

	private void desenharCartaNaMesa(final Cadeira cadeira, final EstadoMesa novo) {
		// Once the hand is closed, table cards are left as they are, which keeps the last round
		// and its enlargement visible.
		if (novo.isMaoEncerrada()) {
			return;
		}
		ImageView naMesa = localizar(cadeira, novo.cadeira()).cartaRodada();
		// Reset to empty and normal scale, then redrawn from the state's table. A face-down card,
		// with no number, shows as a back.
		recolher(naMesa);
		novo.mesa().stream().filter(carta -> carta.cadeira() == cadeira)
				.forEach(carta -> naMesa.setImage(desenharCarta(carta.numero())));
	}

	private static void recolher(final ImageView naMesa) {
		naMesa.setImage(null);
		ampliar(naMesa, 1.0);
	}

	private static void ampliar(final ImageView carta, final double escala) {
		carta.setScaleX(escala);
		carta.setScaleY(escala);
	}

	private boolean isCartasExpostas(final Cadeira cadeira, final EstadoMesa novo) {
		return isParceiro(cadeira) && FALSE.equals(novo.cartasParceiro().isEmpty());
	}

	private void desenharAbertas(final Lugar lugar, final List<CartaMao> abertas) {
		lugar.cartas().forEach(carta -> carta.setImage(null));
		// Each open card goes to its own position, and positions with no card stay empty.
		abertas.forEach(carta -> lugar.cartas().get(carta.posicao()).setImage(desenharCarta(carta.numero())));
	}

	private void desenharFechadas(final Lugar lugar, final int restantes) {
		for (int posicao = 0; posicao < lugar.cartas().size(); posicao++) {
			// Backs fill from the left. For example, 2 remaining gives backs at positions 0 and 1
			// and leaves position 2 empty.
			lugar.cartas().get(posicao).setImage(posicao < restantes ? fundo() : null);
		}
	}

	private void desenharMinhaMao() {
		// Redraws from mao alone: played positions stay empty, flagged ones show a back, and the
		// selected one gets the yellow inner shadow.
		List<ImageView> cartas = lugares.getFirst().cartas();
		cartas.forEach(cartaVisivel -> {
			cartaVisivel.setImage(null);
			cartaVisivel.setEffect(null);
		});
		for (CartaMao carta : mao) {
			ImageView imagem = cartas.get(carta.posicao());
			imagem.setImage(escondidas[carta.posicao()] ? fundo() : desenharCarta(carta.numero()));
			if (selecionada.equals(OptionalInt.of(carta.posicao()))) {
				imagem.setEffect(selecao);
			}
		}
	}

	private void desenharPlacar(final EstadoMesa novo) {
		view.lblPlacarDuplaImpar().setText(String.valueOf(novo.pontos(Dupla.IMPAR)));
		view.lblPlacarDuplaPar().setText(String.valueOf(novo.pontos(Dupla.PAR)));
		view.lblValendo().setText(formatar("label.truco.valendo", novo.valor()));
		// All seats are treated as occupied once a state exists.
		desenharDuplas(EnumSet.allOf(Cadeira.class));
	}

	/**
	 * Quando a mão acaba por desistência, completa as rodadas com a dupla
	 * beneficiada, para que as marcas acompanhem os pontos.
	 */
	private List<String> listarMarcadas(final EstadoMesa novo) {
		return localizarBeneficiadaPelaDesistencia(novo)
				.map(dupla -> completar(novo.rodadas(), dupla))
				.orElseGet(novo::rodadas);
	}

	private Optional<Dupla> localizarBeneficiadaPelaDesistencia(final EstadoMesa novo) {
		// With no previous state, no team can be found, and the real rounds are kept.
		if (isSemDesistencia(novo)) {
			return Optional.empty();
		}
		// The beneficiary is the first team whose points rose relative to the previous state.
		return estado.flatMap(anterior -> Arrays.stream(Dupla.values())
				.filter(dupla -> novo.pontos(dupla) > anterior.pontos(dupla))
				.findFirst());
	}

	private boolean isSemDesistencia(final EstadoMesa novo) {
		// True unless the latest action was an answer and the new state closed the hand.
		return FALSE.equals(respondeuPorUltimo && novo.isMaoEncerrada());
	}

	private static List<String> completar(final List<String> rodadas, final Dupla dupla) {
		List<String> completas = new ArrayList<>(rodadas);
		// Example: rounds ["IMPAR"] with IMPAR benefiting become ["IMPAR", "IMPAR"]. A list that
		// already has two or more entries is returned unchanged.
		while (completas.size() < RODADAS_PARA_VENCER) {
			completas.add(dupla.name());
		}
		return completas;
	}

	/**
	 * Escreve os nomes das cadeiras ocupadas de cada dupla, um por linha.
	 */
	private void desenharDuplas(final Set<Cadeira> ocupadas) {
		view.lblDuplaImpar().setText(juntarNomes(ocupadas, Cadeira.UM, Cadeira.TRES));
		view.lblDuplaPar().setText(juntarNomes(ocupadas, Cadeira.DOIS, Cadeira.QUATRO));
	}

	private String juntarNomes(final Set<Cadeira> ocupadas, final Cadeira primeira, final Cadeira segunda) {
		// An empty seat yields an empty line, so both labels keep two lines.
		return Stream.of(primeira, segunda)
				.map(cadeira -> ocupadas.contains(cadeira) ? ambiente.nomear(cadeira) : "")
				.collect(Collectors.joining("\n"));
	}

	private void desenharMarcas(final Dupla dupla, final List<String> rodadas) {
		List<ImageView> marcas = listarMarcas(dupla);
		for (int rodada = 0; rodada < marcas.size(); rodada++) {
			// A tie marks both teams. Marks beyond the listed rounds are cleared.
			boolean marcada = rodada < rodadas.size() && isPontoDa(dupla, rodadas.get(rodada));
			marcas.get(rodada).setImage(marcada ? ImagemFx.getInstancia().getImgPonto() : null);
		}
	}

	private static boolean isPontoDa(final Dupla dupla, final String resultado) {
		return resultado.equals(dupla.name()) || resultado.equals("EMPATE");
	}

	private void desenharVira(final EstadoMesa novo) {
		// The deck back always shows; the vira face shows only in the PAULISTA variant.
		view.imgviewCartaMonte().setImage(fundo());
		boolean paulista = ambiente.variante() == Variante.PAULISTA;
		view.imgviewCartaVira().setImage(paulista ? ImagemFx.getInstancia().getImgCartaTruco(novo.vira()) : null);
	}

	private String descreverSituacao(final EstadoMesa novo) {
		// An ended match shows the result; a pending answer by others shows a waiting text;
		// otherwise the label is cleared.
		if (novo.fase() == Fase.ENCERRADA) {
			return descreverResultado(novo);
		}
		if (isEsperandoOutros(novo)) {
			return textos.getString("message.truco.aguardandoResposta");
		}
		return "";
	}

	// Aguarda a resposta de outros jogadores a um aumento ou à mão de onze.
	private static boolean isEsperandoOutros(final EstadoMesa novo) {
		return isEmConsulta(novo) && FALSE.equals(novo.isRespostaPendente());
	}

	private String descreverResultado(final EstadoMesa novo) {
		Dupla minha = novo.cadeira().dupla();
		int meus = novo.pontos(minha);
		int deles = novo.pontos(minha.adversaria());
		// Equal scores take the defeat text. Example: 12 and 9 format as "12 x 9".
		String chave = meus > deles ? "message.truco.vitoria" : "message.truco.derrota";
		return formatar(chave, meus + " x " + deles);
	}

	private void oferecerContinuacao(final EstadoMesa novo) {
		// The clock also runs at the end of a match, although jogarPorTempo finds no turn to play
		// there.
		iniciarRelogio();
		if (ambiente.atrasoAutomatico().isPresent()) {
			// Com atraso automático, continua sem caixa de escolha.
			ambiente.atrasoAutomatico().ifPresent(this::continuarDepois);
			return;
		}
		caixaResposta.mostrar(descreverSituacao(novo), List.of(new CaixaEscolha.Opcao(textos.getString("label.sair"),
				"botao-perigo", this::sair),
				new CaixaEscolha.Opcao(textos.getString("label.truco.continuar"), "botao-neutro",
						() -> canal.enviar(ComandoMesa.continuar()))));
	}

	private void continuarDepois(final Duration atraso) {
		// Kept in reflexao so that exibirEstado, limpar and abandonar can stop it.
		reflexao = new PauseTransition(atraso);
		reflexao.setOnFinished(evento -> canal.enviar(ComandoMesa.continuar()));
		reflexao.play();
	}

	private void perguntar(final EstadoMesa novo) {
		List<CaixaEscolha.Opcao> opcoes = new ArrayList<>();
		// Accept and run are always offered; their labels depend on whether this is the hand of
		// eleven.
		boolean maoDeOnze = novo.fase() == Fase.DECIDINDO_MAO_DE_ONZE;
		opcoes.add(criarResposta(nomearAceite(novo), Resposta.ACEITAR));
		opcoes.add(criarResposta("label.truco.correr", Resposta.CORRER));
		// Na mão de onze não há opção de aumentar.
		if (maoDeOnze) {
			caixaResposta.mostrar(comParceiro(textos.getString("message.truco.maoDeOnze"), novo), opcoes);
			return;
		}
		// The value currently asked for. AUMENTAR is offered only below twelve: a current value of
		// 6 asks 9 and offers 12, while 9 asks 12 and offers no raise.
		int pedido = proximoValor(novo.valor());
		if (pedido < 12) {
			opcoes.add(new CaixaEscolha.Opcao(nomearAumento(pedido), "botao-neutro",
					() -> canal.enviar(ComandoMesa.responder(Resposta.AUMENTAR))));
		}
		caixaResposta.mostrar(comParceiro(formatar("message.truco.pedido", nomearAumento(novo.valor())), novo), opcoes);
	}

	/**
	 * Acrescenta à pergunta a resposta do parceiro, ou o aviso de que ele
	 * ainda está pensando.
	 */
	private String comParceiro(final String pergunta, final EstadoMesa novo) {
		// The partner is two seats ahead. The line shows their answer, or a thinking notice if
		// none has arrived yet.
		Cadeira parceiro = novo.cadeira().seguinte().seguinte();
		String situacao = novo.resposta(parceiro)
				.map(resposta -> formatar("message.truco.parceiroRespondeu", nomearResposta(resposta, novo)))
				.orElseGet(() -> textos.getString("message.truco.parceiroPensando"));
		return pergunta + "\n" + situacao;
	}

	private CaixaEscolha.Opcao criarResposta(final String chave, final Resposta resposta) {
		// Running gets the danger style; the other answers get the neutral style.
		String estilo = resposta == Resposta.CORRER ? "botao-perigo" : "botao-neutro";
		return new CaixaEscolha.Opcao(textos.getString(chave), estilo,
				() -> canal.enviar(ComandoMesa.responder(resposta)));
	}

	/**
	 * Próximo valor na sequência de aumentos: 3, 6, 9, 12.
	 */
	private static int proximoValor(final int valor) {
		// Rounds down to a multiple of 3 and adds 3. Examples: 1 gives 3, 3 gives 6, 9 gives 12, 4
		// gives 6, and 12 gives 15.
		return valor < 3 ? 3 : valor / 3 * 3 + 3;
	}

	private String nomearAumento(final int valorAtual) {
		// For example, a current value of 3 reads the key label.truco.aumento.6.
		return textos.getString("label.truco.aumento." + proximoValor(valorAtual));
	}

	private Duration exibirAcao(final JsonObject mensagem) {
		Cadeira cadeira = Cadeira.valueOf(mensagem.get("cadeira").getAsString());
		Lugar lugar = localizar(cadeira, minhaCadeira());
		String acao = mensagem.get("acao").getAsString();
		// Updated on every action. Raisers are recorded before non-play actions return with no
		// pause.
		respondeuPorUltimo = acao.equals("RESPONDER");
		if (isPedidoDeAumento(mensagem)) {
			ultimoDaDupla.put(cadeira.dupla(), cadeira);
		}
		if (FALSE.equals(acao.equals("JOGAR"))) {
			return Duration.ZERO;
		}
		pararRelogio();
		SomFx.getInstancia().tocarJogarCarta();
		// A face-down play has no number, so it shows a back and becomes Carta(0, true) in the
		// local round.
		OptionalInt numero = EstadoMesa.lerNumero(mensagem.getAsJsonObject("carta"));
		lugar.cartaRodada().setImage(desenharCarta(numero));
		lancar(cadeira, numero);
		if (isParceiro(cadeira)) {
			// Only known partner cards are passed to the bot, together with the current state.
			numero.ifPresent(carta -> estado.ifPresent(atual -> bot.anotarCartaDoParceiro(carta, atual)));
		}
		return concluirJogada(cadeira, new Carta(numero.orElse(0), numero.isEmpty()));
	}

	/**
	 * Pedido de aumento ou resposta que aumenta.
	 */
	private static boolean isPedidoDeAumento(final JsonObject mensagem) {
		if (mensagem.get("acao").getAsString().equals("PEDIR_AUMENTO")) {
			return true;
		}
		return mensagem.has("resposta") && mensagem.get("resposta").getAsString().equals(Resposta.AUMENTAR.name());
	}

	/**
	 * Registra a carta na rodada em andamento, ou numa nova, e devolve a
	 * pausa até a próxima mensagem.
	 */
	private Duration concluirJogada(final Cadeira cadeira, final Carta carta) {
		// A completed or missing round makes this play start a new one. For example, the fifth
		// play after four completes a round and begins the next.
		Rodada rodada = rodadaNaMesa.filter(MesaServidor::isEmAndamento).orElseGet(() -> Rodada.iniciadaPor(cadeira))
				.receber(cadeira, carta);
		rodadaNaMesa = Optional.of(rodada);
		if (isEmAndamento(rodada)) {
			return PAUSA_JOGADA;
		}
		destacarMaiores(rodada);
		return PAUSA_FIM_DE_RODADA;
	}

	private static boolean isEmAndamento(final Rodada rodada) {
		return FALSE.equals(rodada.isCompleta());
	}

	/**
	 * No fim da rodada, amplia a carta vencedora ou, sem vencedora, as
	 * maiores.
	 */
	private void destacarMaiores(final Rodada rodada) {
		// Without a state there is no vira, so nothing is enlarged. With no single winner, every
		// tied highest card is enlarged.
		estado.map(atual -> listarDestacadas(rodada, Carta.aberta(atual.vira())))
				.orElseGet(List::of)
				.forEach(
						cadeira -> ampliar(localizar(cadeira, minhaCadeira()).cartaRodada(), ESCALA_VENCEDORA));
	}

	private List<Cadeira> listarDestacadas(final Rodada rodada, final Carta vira) {
		return rodada.vencedora(ambiente.variante(), vira).map(List::of)
				.orElseGet(() -> rodada.maiores(ambiente.variante(), vira));
	}

	/**
	 * Anima a carta da mão até a mesa e esvazia o lugar dela na mão.
	 */
	private void lancar(final Cadeira cadeira, final OptionalInt numero) {
		Lugar lugar = localizar(cadeira, minhaCadeira());
		// When no slot is found, no animation runs; exibirAcao already placed the card on the
		// table.
		localizarNaMao(cadeira, numero).ifPresent(origem -> {
			Disposicao.lancar(origem, lugar.cartaRodada());
			origem.setImage(null);
			origem.setEffect(null);
		});
	}

	/**
	 * Localiza a carta jogada na mão; se a posição não é conhecida, sorteia
	 * uma das cartas restantes.
	 */
	private Optional<ImageView> localizarNaMao(final Cadeira cadeira, final OptionalInt numero) {
		List<ImageView> cartas = localizar(cadeira, minhaCadeira()).cartas();
		// Opponents have no known positions, so the animation starts from a random non-empty slot.
		return localizarPosicao(cadeira, numero).map(cartas::get).or(() -> sortearCartaRestante(cartas));
	}

	private static Optional<ImageView> sortearCartaRestante(final List<ImageView> cartas) {
		List<ImageView> restantes = cartas.stream().filter(carta -> Objects.nonNull(carta.getImage())).toList();
		if (restantes.isEmpty()) {
			return Optional.empty();
		}
		return Optional.of(restantes.get(ThreadLocalRandom.current().nextInt(restantes.size())));
	}

	private Optional<Integer> localizarPosicao(final Cadeira cadeira, final OptionalInt numero) {
		// The isPresent filter keeps a face-down play from matching a known card that has no
		// number. For my own seat, the last sent position is the fallback.
		Optional<Integer> conhecida = listarConhecidas(cadeira).stream()
				.filter(carta -> numero.isPresent())
				.filter(carta -> carta.numero().equals(numero))
				.map(CartaMao::posicao)
				.findFirst();
		if (cadeira == minhaCadeira()) {
			return conhecida.or(() -> ultimaJogada.stream().boxed().findFirst());
		}
		return conhecida;
	}

	private List<CartaMao> listarConhecidas(final Cadeira cadeira) {
		// Only my hand and the partner's exposed cards are known; other seats give an empty list.
		if (cadeira == minhaCadeira()) {
			return mao;
		}
		if (isParceiro(cadeira)) {
			return estado.map(EstadoMesa::cartasParceiro).orElse(List.of());
		}
		return List.of();
	}

	private Duration exibirConversa(final JsonObject mensagem) {
		Cadeira cadeira = Cadeira.valueOf(mensagem.get("cadeira").getAsString());
		String texto = mensagem.get("texto").getAsString();
		// Each chat line is appended to the history and also shown in a balloon above the speaker.
		view.txtAreaHistorico().appendText(ambiente.nomear(cadeira) + ": " + texto + "\n");
		baloes.mostrar(localizar(cadeira, minhaCadeira()), texto);
		return Duration.ZERO;
	}

	private Duration exibirSinal(final JsonObject mensagem) {
		Cadeira cadeira = Cadeira.valueOf(mensagem.get("cadeira").getAsString());
		Sinal sinal = Sinal.valueOf(mensagem.get("sinal").getAsString());
		// The signal shows for five seconds. Signals from the partner are also given to the bot.
		mostrarPorInstantes(localizar(cadeira, minhaCadeira()).sinal(), desenharSinal(sinal));
		if (isParceiro(cadeira)) {
			bot.anotarSinalDoParceiro(sinal);
		}
		return Duration.ZERO;
	}

	private Duration exibirRecusa(final JsonObject mensagem) {
		String chave = "message.truco.recusa." + mensagem.get("motivo").getAsString();
		// Motivos sem texto próprio caem num aviso genérico.
		view.lblMensagem().setText(textos.containsKey(chave) ? textos.getString(chave) : textos.getString("message.truco.recusa"));
		estado.ifPresent(atual -> view.btnAcao().setVisible(atual.podePedirAumento()));
		return Duration.ZERO;
	}

	private Cadeira minhaCadeira() {
		// Before the first state, ambiente's seat is used.
		return estado.map(EstadoMesa::cadeira).orElse(ambiente.cadeira());
	}

	private Lugar localizar(final Cadeira cadeira, final Cadeira minha) {
		int total = Cadeira.values().length;
		// Offset from my seat, kept non-negative by adding the total. Example with four seats:
		// mine ordinal 2 and the other 0 gives (0-2+4)%4 = 2, the partner slot; ordinal 3 gives 1,
		// the right slot.
		return lugares.get((cadeira.ordinal() - minha.ordinal() + total) % total);
	}

	private void identificar(final Lugar lugar, final Cadeira cadeira) {
		lugar.nome().setText(ambiente.nomear(cadeira));
		lugar.avatar().setImage(ambiente.retratar(cadeira));
	}

	private void esvaziar(final Lugar lugar) {
		lugar.avatar().setImage(null);
		lugar.avatar().setEffect(null);
		lugar.nome().setText("");
		Optional.ofNullable(pausasSinal.remove(lugar.sinal())).ifPresent(PauseTransition::stop);
		lugar.sinal().setImage(null);
		lugar.acao().setImage(null);
		recolher(lugar.cartaRodada());
		lugar.cartas().forEach(carta -> {
			carta.setImage(null);
			carta.setEffect(null);
			// Also makes the hand cards visible again, in case an animation hid them.
			carta.setVisible(true);
		});
		baloes.ocultar(lugar);
	}

	private void mostrarPorInstantes(final ImageView alvo, final Image imagem) {
		Optional.ofNullable(pausasSinal.get(alvo)).ifPresent(PauseTransition::stop);
		alvo.setImage(imagem);
		PauseTransition pausa = new PauseTransition(Duration.seconds(5));
		pausasSinal.put(alvo, pausa);
		// After five seconds, the normal signal image returns; a newer signal on the same image
		// stops this pause.
		pausa.setOnFinished(evento -> alvo.setImage(ImagemFx.getInstancia().getImgSinalNormal()));
		pausa.play();
	}

	private void iniciarRelogio() {
		int total = 30;
		// A one-element array lets the lambda decrement the count. The label shows 30 at once,
		// then each second counts 29 down to 0, and at 0, after 30 seconds, the selected card is
		// played.
		int[] restante = { total };
		atualizarRelogio(total);
		relogio = new Timeline(new KeyFrame(Duration.seconds(1), evento -> {
			atualizarRelogio(--restante[0]);
			if (restante[0] == 0) {
				jogarPorTempo();
			}
		}));
		relogio.setCycleCount(total);
		relogio.play();
		view.prgbarTempoRestante().setVisible(true);
		view.lblTempoRestante().setVisible(true);
	}

	private void atualizarRelogio(final int restante) {
		// Progress is a fraction of the 30 seconds; for example, 15 remaining gives 0.5.
		view.prgbarTempoRestante().setProgress(restante / 30.0);
		view.lblTempoRestante().setText(formatar("label.truco.tempoRestante", restante));
	}

	private void pararRelogio() {
		relogio.stop();
		view.prgbarTempoRestante().setVisible(false);
		view.lblTempoRestante().setVisible(false);
	}

	private Image desenharCarta(final OptionalInt numero) {
		// An empty number means a face-down card, drawn as a back.
		if (numero.isEmpty()) {
			return fundo();
		}
		return ImagemFx.getInstancia().getImgCartaTruco(numero.getAsInt());
	}

	private Image fundo() {
		return ImagemFx.getInstancia().getCartaFundoTruco();
	}

	private static Image desenharSinal(final Sinal sinal) {
		ImagemFx imagens = ImagemFx.getInstancia();
		return switch (sinal) {
		case ZAP -> imagens.getImgSinalZap();
		case ESCORPETA -> imagens.getImgSinalEscorpeta();
		case ESPADA -> imagens.getImgSinalEspada();
		case OURINHO -> imagens.getImgSinalOurinho();
		case TRES -> imagens.getImgSinalTres();
		case DOIS -> imagens.getImgSinalDois();
		case AZ -> imagens.getImgSinalAz();
		};
	}

	private List<ImageView> listarMarcas(final Dupla dupla) {
		// Three marks per team, in round order.
		if (dupla == Dupla.IMPAR) {
			return List.of(view.imgviewDuplaImparPonto1(), view.imgviewDuplaImparPonto2(), view.imgviewDuplaImparPonto3());
		}
		return List.of(view.imgviewDuplaParPonto1(), view.imgviewDuplaParPonto2(), view.imgviewDuplaParPonto3());
	}

	private static List<Lugar> listarLugares(final MesaTrucoServidorView view) {
		// This order must match localizar's offsets: 0 is me, 1 the right opponent, 2 the partner,
		// 3 the left opponent.
		return List.of(
				new Lugar(view.imgviewVoce(), view.lblVoceNome(), view.imgviewSinalVoce(), view.imgviewVoceAcao(),
						view.imgviewVoceCartaRodada(),
						List.of(view.imgviewVoceCarta1(), view.imgviewVoceCarta2(), view.imgviewVoceCarta3()),
						view.imgviewVoceBalao(), view.lblVoceBalao()),
				new Lugar(view.imgviewOponenteDireita(), view.lblOponenteDireitaNome(), view.imgviewSinalOponenteDireita(),
						view.imgviewOponenteDireitaAcao(), view.imgviewOponenteDireitaCartaRodada(),
						List.of(view.imgviewOponenteDireitaCarta1(), view.imgviewOponenteDireitaCarta2(),
								view.imgviewOponenteDireitaCarta3()),
						view.imgviewOponenteDireitaBalao(), view.lblOponenteDireitaBalao()),
				new Lugar(view.imgviewParceiro(), view.lblParceiroNome(), view.imgviewSinalParceiro(),
						view.imgviewParceiroAcao(), view.imgviewParceiroCartaRodada(),
						List.of(view.imgviewParceiroCarta1(), view.imgviewParceiroCarta2(), view.imgviewParceiroCarta3()),
						view.imgviewParceiroBalao(), view.lblParceiroBalao()),
				new Lugar(view.imgviewOponenteEsquerda(), view.lblOponenteEsquerdaNome(),
						view.imgviewSinalOponenteEsquerda(), view.imgviewOponenteEsquerdaAcao(),
						view.imgviewOponenteEsquerdaCartaRodada(),
						List.of(view.imgviewOponenteEsquerdaCarta1(), view.imgviewOponenteEsquerdaCarta2(),
								view.imgviewOponenteEsquerdaCarta3()),
						view.imgviewOponenteEsquerdaBalao(), view.lblOponenteEsquerdaBalao()));
	}

	private String formatar(final String chave, final Object valor) {
		// Fills the bundle pattern's first argument with a single value.
		return MessageFormat.format(textos.getString(chave), valor);
	}
}
