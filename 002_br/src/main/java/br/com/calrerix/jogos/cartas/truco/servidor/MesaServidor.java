/*
 * Drives the client side of a truco table: messages from the server are queued in FilaMensagens,
 * which hands each one to exibir, and exibir redraws the board and returns a Duration back to that
 * queue. Player input (clicks, drags, keys, typed text) and the automatic BotTruco turn into
 * ComandoMesa values sent over Canal. The input handlers and the drawing methods share the last
 * EstadoMesa, the own hand, the selected position and the per-position hidden flags. abrir must
 * run before any message or input, because it sets ambiente, canal and bot, which nearly every
 * other method reads.
 */
package br.com.calrerix.jogos.cartas.truco.servidor;

import br.com.calrerix.jogos.cartas.util.ImagemFx;
import br.com.calrerix.jogos.cartas.util.SomFx;
import br.com.calrerix.jogos.cartas.view.MesaTrucoServidorView;
import br.com.calrerix.jogos.truco.Cadeira;
import br.com.calrerix.jogos.truco.Dupla;
import br.com.calrerix.jogos.truco.Fase;
import br.com.calrerix.jogos.truco.Resposta;
import br.com.calrerix.jogos.truco.Sinal;
import br.com.calrerix.jogos.truco.Variante;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.ResourceBundle;
import java.util.concurrent.ThreadLocalRandom;

import javafx.animation.KeyFrame;
import javafx.animation.PauseTransition;
import javafx.animation.Timeline;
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

public final class MesaServidor {

	/**
	 * Returned to the message queue after a played card is shown; a hand-ending state returns the
	 * longer PAUSA_FIM_DE_MAO instead.
	 */
	private static final Duration PAUSA_JOGADA = Duration.seconds(1);
	private static final Duration PAUSA_FIM_DE_MAO = Duration.seconds(2);
	/**
	 * Minimum upward distance, in pixels, between the press point and the drag point for a drag to
	 * play a card.
	 */
	private static final double ARRASTE_MINIMO = 20;
	/**
	 * Six ascending limits split the legend into seven ranges, one per entry of SINAIS_LEGENDA;
	 * for example 120 passes 45, 75 and 105, stops at 140, and so gives index 3, OURINHO.
	 */
	private static final double[] LIMITES_LEGENDA = { 45, 75, 105, 140, 170, 200 };
	private static final Sinal[] SINAIS_LEGENDA = { Sinal.ZAP, Sinal.ESCORPETA, Sinal.ESPADA, Sinal.OURINHO, Sinal.AZ,
			Sinal.DOIS, Sinal.TRES };
	/**
	 * Used only when Control is not held, so Control+F5 sends no signal.
	 */
	private static final Map<KeyCode, Sinal> SINAIS_TECLA = Map.of(KeyCode.F5, Sinal.ZAP, KeyCode.F6, Sinal.ESCORPETA,
			KeyCode.F7, Sinal.ESPADA, KeyCode.F8, Sinal.OURINHO);
	/**
	 * Used only when Control is held; processarAtalho picks exactly one of the two maps.
	 */
	private static final Map<KeyCode, Sinal> SINAIS_CONTROL = Map.of(KeyCode.DIGIT1, Sinal.AZ, KeyCode.DIGIT2, Sinal.DOIS,
			KeyCode.DIGIT3, Sinal.TRES);

	private final MesaTrucoServidorView view;
	private final ResourceBundle textos = ResourceBundle.getBundle("bundle.jogo");
	/**
	 * The queue calls exibir for each message and receives the Duration it returns.
	 */
	private final FilaMensagens fila = new FilaMensagens(this::exibir);
	private final CaixaEscolha caixaResposta;
	private final CaixaEscolha caixaSaida;
	private final List<Lugar> lugares;
	private final Baloes baloes;
	/**
	 * Seat of each dupla that last sent a non-JOGAR action; desenharPedido uses it to put the
	 * raise icon at the seat that asked.
	 */
	private final Map<Dupla, Cadeira> ultimoDaDupla = new EnumMap<>(Dupla.class);
	private final Map<ImageView, PauseTransition> pausasSinal = new HashMap<>();
	private final InnerShadow selecao = new InnerShadow(100, Color.YELLOW);
	private final DropShadow destaqueVez = new DropShadow(21, Color.YELLOW);
	/**
	 * Replaced by each iniciarRelogio and stopped by pararRelogio; the initial empty Timeline lets
	 * pararRelogio run before any clock has started.
	 */
	private Timeline relogio = new Timeline();
	/**
	 * Pending automatic decision; replaced by refletir and stopped whenever a new state arrives,
	 * on limpar and on abandonar.
	 */
	private PauseTransition reflexao = new PauseTransition();
	private BotTruco bot;
	private AmbienteMesa ambiente;
	private Canal canal;
	/**
	 * Empty until the first ESTADO message and again after limpar; isForaDaVez treats empty as not
	 * our turn.
	 */
	private Optional<EstadoMesa> estado = Optional.empty();
	private OptionalInt selecionada = OptionalInt.empty();
	/**
	 * Per hand position, true when the card is shown and sent face down; toggled by right click
	 * and reset only by iniciarMao.
	 */
	private final boolean[] escondidas = new boolean[3];
	/**
	 * Last hand received; isMaoNova compares the incoming hand with it, so it must be updated only
	 * after that check.
	 */
	private List<EstadoMesa.CartaMao> mao = List.of();
	/**
	 * Y of the last press, the reference point for drag-to-play.
	 */
	private double alturaToque;

	/**
	 * lugares is built before Baloes because Baloes takes the list; layout positions are applied
	 * once here.
	 */
	public MesaServidor(MesaTrucoServidorView view) {
		this.view = view;
		this.caixaResposta = new CaixaEscolha(view.anchorpane());
		this.caixaSaida = new CaixaEscolha(view.anchorpane());
		this.lugares = listarLugares(view);
		this.baloes = new Baloes(lugares);
		this.destaqueVez.setSpread(0.9);
		Disposicao.posicionar(lugares);
		Disposicao.posicionarBaralho(view.imgviewCartaVira(), view.imgviewCartaMonte());
	}

	/**
	 * Sets the collaborators used by every other method, then resets the board; the chat history
	 * is cleared here and not in limpar.
	 */
	public void abrir(AmbienteMesa ambiente, Canal canal) {
		this.ambiente = ambiente;
		this.canal = canal;
		this.bot = new BotTruco(ambiente.variante());
		limpar();
		view.lblNumeroMesa().setText(formatar("label.truco.mesa", ambiente.mesa()));
		view.txtAreaHistorico().clear();
	}

	/**
	 * Only enqueues; nothing is drawn until the queue calls exibir.
	 */
	public void receber(String mensagem) {
		fila.adicionar(mensagem);
	}

	public void desconectar() {
		pararRelogio();
		view.lblMensagem().setText(textos.getString("message.truco.desconectado"));
	}

	/**
	 * Returns the table to its empty look and forgets state, hand, selection and recorded askers;
	 * escondidas and the chat history are left unchanged.
	 */
	public void limpar() {
		pararRelogio();
		reflexao.stop();
		caixaResposta.ocultar();
		caixaSaida.ocultar();
		estado = Optional.empty();
		selecionada = OptionalInt.empty();
		mao = List.of();
		ultimoDaDupla.clear();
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
	 * Right click toggles face-down for that position; any other button toggles selection. The
	 * press height is stored for arrastar.
	 */
	public void tocar(int posicao, MouseEvent evento) {
		alturaToque = evento.getY();
		if (evento.getButton() == MouseButton.SECONDARY) {
			escondidas[posicao] = !escondidas[posicao];
		} else {
			selecionada = alternarSelecao(posicao);
		}
		desenharMinhaMao();
		evento.consume();
	}

	/**
	 * Plays only on a primary-button drag upward of at least ARRASTE_MINIMO; pressed at y=100 and
	 * dragged to y=78 gives 22, which plays.
	 */
	public void arrastar(int posicao, MouseEvent evento) {
		if (isArrasteParaJogar(evento) && !isForaDaVez()) {
			alturaToque = Double.NEGATIVE_INFINITY;
			jogar(posicao);
		}
	}

	/**
	 * No-op when nothing is selected; also called when the clock runs out.
	 */
	public void jogarSelecionada() {
		selecionada.ifPresent(this::jogar);
	}

	/**
	 * The button is hidden before sending so it cannot be pressed twice; the next state or a
	 * refusal shows it again.
	 */
	public void pedirAumento() {
		view.btnAcao().setVisible(false);
		canal.enviar(ComandoMesa.pedirAumento());
	}

	/**
	 * Blank or whitespace-only text is ignored and left in the box.
	 */
	public void falar() {
		String texto = view.txtBoxMensagem().getText().trim();
		if (texto.isEmpty()) {
			return;
		}
		canal.enviar(ComandoMesa.falar(texto));
		view.txtBoxMensagem().clear();
	}

	/**
	 * Advances the index while the position is past the current limit; at most 45 gives ZAP,
	 * anything past 200 stops at index 6, TRES.
	 */
	public void sinalizar(double posicaoLegenda) {
		int indice = 0;
		while (isAlemDoSinal(indice, posicaoLegenda)) {
			indice++;
		}
		canal.enviar(ComandoMesa.sinalizar(SINAIS_LEGENDA[indice]));
	}

	/**
	 * Escape and F12 are checked whether or not Control is held.
	 */
	public void processarAtalho(KeyEvent evento) {
		Map<KeyCode, Sinal> atalhos = evento.isControlDown() ? SINAIS_CONTROL : SINAIS_TECLA;
		Optional.ofNullable(atalhos.get(evento.getCode()))
				.ifPresent(sinal -> canal.enviar(ComandoMesa.sinalizar(sinal)));
		if (evento.getCode() == KeyCode.ESCAPE) {
			confirmarSaida();
		}
		if (evento.getCode() == KeyCode.F12) {
			pedirAumentoPorAtalho();
		}
	}

	/**
	 * Cancel runs an empty action; only the exit option leaves.
	 */
	public void confirmarSaida() {
		caixaSaida.mostrar(textos.getString("message.truco.sair"),
				List.of(new CaixaEscolha.Opcao(textos.getString("label.cancelar"), "botao-neutro", () -> { }),
						new CaixaEscolha.Opcao(textos.getString("label.sair"), "botao-perigo", this::sair)));
	}

	/**
	 * Timers are stopped first so neither the clock nor a pending bot decision sends after the
	 * channel closes; sair is sent before encerrar.
	 */
	public void abandonar() {
		pararRelogio();
		reflexao.stop();
		canal.enviar(ComandoMesa.sair());
		canal.encerrar();
	}

	private void sair() {
		abandonar();
		ambiente.sair();
	}

	/**
	 * Keeps F12 under the same rule as the button: it works only while the button is visible.
	 */
	private void pedirAumentoPorAtalho() {
		if (view.btnAcao().isVisible()) {
			pedirAumento();
		}
	}

	private static boolean isAlemDoSinal(int indice, double posicao) {
		return indice < LIMITES_LEGENDA.length && posicao > LIMITES_LEGENDA[indice];
	}

	private boolean isArrasteParaJogar(MouseEvent evento) {
		return evento.getButton() == MouseButton.PRIMARY && alturaToque - evento.getY() >= ARRASTE_MINIMO;
	}

	/**
	 * Pressing the selected position again clears the selection.
	 */
	private OptionalInt alternarSelecao(int posicao) {
		if (selecionada.equals(OptionalInt.of(posicao))) {
			return OptionalInt.empty();
		}
		return OptionalInt.of(posicao);
	}

	/**
	 * Ignored outside our turn; the hidden flag goes with the card. The selection is cleared but
	 * the hand is not redrawn until the next state.
	 */
	private void jogar(int posicao) {
		if (isForaDaVez()) {
			return;
		}
		canal.enviar(ComandoMesa.jogar(posicao, escondidas[posicao]));
		selecionada = OptionalInt.empty();
	}

	/**
	 * True when there is no state yet or the state says it is not our turn.
	 */
	private boolean isForaDaVez() {
		return estado.filter(EstadoMesa::isMinhaVez).isEmpty();
	}

	/**
	 * Parses the JSON text and dispatches on its "tipo"; unknown types draw nothing and return
	 * zero.
	 */
	private Duration exibir(String texto) {
		JsonObject mensagem = JsonParser.parseString(texto).getAsJsonObject();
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

	/**
	 * Resets the table, then names the occupied seats, placed relative to ambiente's seat because
	 * no state exists yet.
	 */
	private Duration exibirEspera(JsonObject mensagem) {
		limpar();
		for (JsonElement ocupada : mensagem.getAsJsonArray("ocupadas")) {
			Cadeira cadeira = Cadeira.valueOf(ocupada.getAsString());
			identificar(localizar(cadeira, ambiente.cadeira()), cadeira);
		}
		view.lblMensagem().setText(textos.getString("message.truco.aguardando"));
		return Duration.ZERO;
	}

	/**
	 * isMaoNova must run before mao is replaced, since it compares against the previous hand.
	 * Dialogs and timers are closed first so each state starts clean. The returned pause is
	 * PAUSA_FIM_DE_MAO while waiting for a deal, checked before the new-hand case, then the deal
	 * animation length, else zero.
	 */
	private Duration exibirEstado(EstadoMesa novo) {
		pararRelogio();
		reflexao.stop();
		caixaResposta.ocultar();
		boolean maoNova = isMaoNova(novo);
		estado = Optional.of(novo);
		mao = novo.cartas();
		if (maoNova) {
			iniciarMao(novo);
		}
		for (Cadeira cadeira : Cadeira.values()) {
			desenharJogador(cadeira, novo);
		}
		desenharMinhaMao();
		desenharPlacar(novo);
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
		if (isEsperandoPorMim(novo)) {
			iniciarRelogio();
			ambiente.atrasoAutomatico().ifPresent(atraso -> refletir(novo, atraso));
		}
		if (novo.fase() == Fase.AGUARDANDO_DISTRIBUICAO) {
			return PAUSA_FIM_DE_MAO;
		}
		if (maoNova) {
			return distribuir();
		}
		return Duration.ZERO;
	}

	/**
	 * Our three cards show their backs during the animation and are revealed when it finishes; its
	 * length is returned so the queue can wait for it.
	 */
	private Duration distribuir() {
		lugares.getFirst().cartas().forEach(carta -> carta.setImage(fundo()));
		Disposicao.distribuir(lugares).setOnFinished(evento -> desenharMinhaMao());
		return Disposicao.duracaoDistribuicao();
	}

	/**
	 * Clears every action icon, then, only while a raise is being answered, shows the icon for the
	 * next value at the seat recorded for the asking dupla; with no recorded seat, get yields null
	 * and no icon appears.
	 */
	private void desenharPedido(EstadoMesa novo) {
		lugares.forEach(lugar -> lugar.acao().setImage(null));
		if (novo.fase() != Fase.RESPONDENDO_AUMENTO) {
			return;
		}
		novo.pedinte().map(ultimoDaDupla::get)
				.ifPresent(cadeira -> localizar(cadeira, novo.cadeira()).acao()
						.setImage(desenharAumento(proximoValor(novo.valor()))));
	}

	private void desenharRespostas(EstadoMesa novo) {
		for (Cadeira cadeira : Cadeira.values()) {
			novo.resposta(cadeira).ifPresent(resposta -> baloes.mostrar(localizar(cadeira, novo.cadeira()),
					nomearResposta(resposta, novo)));
		}
	}

	/**
	 * AUMENTAR is labelled with the raise that follows the current value.
	 */
	private String nomearResposta(String resposta, EstadoMesa novo) {
		return switch (Resposta.valueOf(resposta)) {
		case ACEITAR -> textos.getString("label.truco.aceitar");
		case CORRER -> textos.getString("label.truco.correr");
		case AUMENTAR -> nomearAumento(proximoValor(novo.valor()));
		};
	}

	/**
	 * 3, 6 and 9 have their own images; any other value gets the twelve image.
	 */
	private static Image desenharAumento(int valor) {
		ImagemFx imagens = ImagemFx.getInstancia();
		return switch (valor) {
		case 3 -> imagens.getImgAcaoTruco();
		case 6 -> imagens.getImgAcaoSeis();
		case 9 -> imagens.getImgAcaoNove();
		default -> imagens.getImgAcaoDoze();
		};
	}

	private boolean isEsperandoPorMim(EstadoMesa novo) {
		return novo.isMinhaVez() || novo.isRespostaPendente();
	}

	/**
	 * New only with three cards that differ from the previous hand; after a card is played the
	 * list has two, so it is not new.
	 */
	private boolean isMaoNova(EstadoMesa novo) {
		return novo.cartas().size() == 3 && mao.equals(novo.cartas()) == false;
	}

	/**
	 * Clears selection and hidden flags and resets the bot; in automatic mode the bot may send a
	 * signal right away.
	 */
	private void iniciarMao(EstadoMesa novo) {
		selecionada = OptionalInt.empty();
		for (int posicao = 0; posicao < escondidas.length; posicao++) {
			escondidas[posicao] = false;
		}
		bot.iniciarMao();
		ambiente.atrasoAutomatico().flatMap(atraso -> bot.escolherSinal(novo))
				.ifPresent(sinal -> canal.enviar(ComandoMesa.sinalizar(sinal)));
	}

	/**
	 * The bot decides on the state captured when scheduled; the next state stops this pause before
	 * it fires.
	 */
	private void refletir(EstadoMesa atual, Duration atraso) {
		reflexao = new PauseTransition(atraso);
		reflexao.setOnFinished(evento -> agir(bot.decidir(atual)));
		reflexao.play();
	}

	/**
	 * When phrases are given, one picked at random is sent before the decision's command.
	 */
	private void agir(Decisao decisao) {
		caixaResposta.ocultar();
		decisao.falas().map(falas -> falas.get(ThreadLocalRandom.current().nextInt(falas.size())))
				.ifPresent(fala -> canal.enviar(ComandoMesa.falar(fala)));
		canal.enviar(decisao.comando());
	}

	/**
	 * Partners are seats whose ordinals differ by exactly 2, such as ordinals 0 and 2.
	 */
	private boolean isParceiro(Cadeira cadeira) {
		return Math.abs(cadeira.ordinal() - minhaCadeira().ordinal()) == 2;
	}

	/**
	 * The normal sign is set only when the slot is empty, so a sign shown briefly is not
	 * overwritten. Our own seat skips the hand drawing because desenharMinhaMao handles it.
	 */
	private void desenharJogador(Cadeira cadeira, EstadoMesa novo) {
		Lugar lugar = localizar(cadeira, novo.cadeira());
		identificar(lugar, cadeira);
		if (lugar.sinal().getImage() == null) {
			lugar.sinal().setImage(ImagemFx.getInstancia().getImgSinalNormal());
		}
		lugar.avatar().setEffect(novo.vez().filter(cadeira::equals).isPresent() ? destaqueVez : null);
		lugar.cartaRodada().setImage(null);
		novo.mesa().stream().filter(carta -> carta.cadeira() == cadeira)
				.forEach(carta -> lugar.cartaRodada().setImage(desenharCarta(carta.numero())));
		if (cadeira == novo.cadeira()) {
			return;
		}
		if (isCartasExpostas(cadeira, novo)) {
			desenharAbertas(lugar, novo.cartasParceiro());
		} else {
			desenharFechadas(lugar, novo.restantes(cadeira));
		}
	}

	/**
	 * The partner's cards are shown face up only when the state includes them.
	 */
	private boolean isCartasExpostas(Cadeira cadeira, EstadoMesa novo) {
		return isParceiro(cadeira) && novo.cartasParceiro().isEmpty() == false;
	}

	/**
	 * Each open card goes to the slot of its own position; the remaining slots stay empty.
	 */
	private void desenharAbertas(Lugar lugar, List<EstadoMesa.CartaMao> abertas) {
		lugar.cartas().forEach(carta -> carta.setImage(null));
		abertas.forEach(carta -> lugar.cartas().get(carta.posicao()).setImage(desenharCarta(carta.numero())));
	}

	/**
	 * The first restantes slots show backs; with restantes 2, slots 0 and 1 show backs and slot 2
	 * is empty.
	 */
	private void desenharFechadas(Lugar lugar, int restantes) {
		for (int posicao = 0; posicao < lugar.cartas().size(); posicao++) {
			lugar.cartas().get(posicao).setImage(posicao < restantes ? fundo() : null);
		}
	}

	/**
	 * Clears all three slots, then draws each card by position, as a back when hidden and with the
	 * selection effect when selected.
	 */
	private void desenharMinhaMao() {
		List<ImageView> cartas = lugares.getFirst().cartas();
		cartas.forEach(carta -> {
			carta.setImage(null);
			carta.setEffect(null);
		});
		for (EstadoMesa.CartaMao carta : mao) {
			ImageView imagem = cartas.get(carta.posicao());
			imagem.setImage(escondidas[carta.posicao()] ? fundo() : desenharCarta(carta.numero()));
			if (selecionada.equals(OptionalInt.of(carta.posicao()))) {
				imagem.setEffect(selecao);
			}
		}
	}

	private void desenharPlacar(EstadoMesa novo) {
		view.lblPlacarDuplaImpar().setText(String.valueOf(novo.pontos(Dupla.IMPAR)));
		view.lblPlacarDuplaPar().setText(String.valueOf(novo.pontos(Dupla.PAR)));
		view.lblValendo().setText(formatar("label.truco.valendo", novo.valor()));
		view.lblDuplaImpar().setText(ambiente.nomear(Cadeira.UM) + "\n" + ambiente.nomear(Cadeira.TRES));
		view.lblDuplaPar().setText(ambiente.nomear(Cadeira.DOIS) + "\n" + ambiente.nomear(Cadeira.QUATRO));
		desenharMarcas(Dupla.IMPAR, novo.rodadas());
		desenharMarcas(Dupla.PAR, novo.rodadas());
	}

	/**
	 * Round i lights mark i; a draw lights it for both duplas, so ["IMPAR","EMPATE"] gives IMPAR
	 * marks 0 and 1 and PAR only mark 1.
	 */
	private void desenharMarcas(Dupla dupla, List<String> rodadas) {
		List<ImageView> marcas = listarMarcas(dupla);
		for (int rodada = 0; rodada < marcas.size(); rodada++) {
			boolean marcada = rodada < rodadas.size() && isPontoDa(dupla, rodadas.get(rodada));
			marcas.get(rodada).setImage(marcada ? ImagemFx.getInstancia().getImgPonto() : null);
		}
	}

	private static boolean isPontoDa(Dupla dupla, String resultado) {
		return resultado.equals(dupla.name()) || resultado.equals("EMPATE");
	}

	/**
	 * The turned card is shown only in the PAULISTA variant; the deck always shows a back.
	 */
	private void desenharVira(EstadoMesa novo) {
		view.imgviewCartaMonte().setImage(fundo());
		boolean paulista = ambiente.variante() == Variante.PAULISTA;
		view.imgviewCartaVira().setImage(paulista ? ImagemFx.getInstancia().getImgCartaTruco(novo.vira()) : null);
	}

	/**
	 * Empty text unless the game has ended, then the final score as "impar x par".
	 */
	private String descreverSituacao(EstadoMesa novo) {
		if (novo.fase() != Fase.ENCERRADA) {
			return "";
		}
		return formatar("message.truco.encerrada", novo.pontos(Dupla.IMPAR) + " x " + novo.pontos(Dupla.PAR));
	}

	/**
	 * The clock starts either way; in automatic mode no dialog is shown, and continuing runs an
	 * empty action.
	 */
	private void oferecerContinuacao(EstadoMesa novo) {
		iniciarRelogio();
		if (ambiente.atrasoAutomatico().isPresent()) {
			return;
		}
		caixaResposta.mostrar(descreverSituacao(novo),
				List.of(new CaixaEscolha.Opcao(textos.getString("label.sair"), "botao-perigo", this::sair),
						new CaixaEscolha.Opcao(textos.getString("label.truco.continuar"), "botao-neutro", () -> { })));
	}

	/**
	 * A hand of eleven offers only accept or run. Otherwise a raise is offered only when the next
	 * value is below 12: at value 6 the next is 9 and is offered; at 9 the next is 12 and is not.
	 */
	private void perguntar(EstadoMesa novo) {
		List<CaixaEscolha.Opcao> opcoes = new ArrayList<>();
		opcoes.add(criarResposta("label.truco.aceitar", Resposta.ACEITAR));
		opcoes.add(criarResposta("label.truco.correr", Resposta.CORRER));
		if (novo.fase() == Fase.DECIDINDO_MAO_DE_ONZE) {
			caixaResposta.mostrar(textos.getString("message.truco.maoDeOnze"), opcoes);
			return;
		}
		int pedido = proximoValor(novo.valor());
		if (pedido < 12) {
			opcoes.add(new CaixaEscolha.Opcao(nomearAumento(pedido), "botao-neutro",
					() -> canal.enviar(ComandoMesa.responder(Resposta.AUMENTAR))));
		}
		caixaResposta.mostrar(formatar("message.truco.pedido", nomearAumento(novo.valor())), opcoes);
	}

	private CaixaEscolha.Opcao criarResposta(String chave, Resposta resposta) {
		String estilo = resposta == Resposta.CORRER ? "botao-perigo" : "botao-neutro";
		return new CaixaEscolha.Opcao(textos.getString(chave), estilo,
				() -> canal.enviar(ComandoMesa.responder(resposta)));
	}

	/**
	 * Below 3 gives 3; otherwise the value is rounded down to a multiple of 3 and 3 is added, so 1
	 * gives 3, 3 gives 6 and 7 gives 9.
	 */
	private static int proximoValor(int valor) {
		return valor < 3 ? 3 : (valor / 3) * 3 + 3;
	}

	/**
	 * The text key is built from the next value, so each reachable value needs its own entry in
	 * the bundle.
	 */
	private String nomearAumento(int valorAtual) {
		return textos.getString("label.truco.aumento." + proximoValor(valorAtual));
	}

	/**
	 * Any action other than JOGAR only records its seat as the dupla's last actor. A played card
	 * is drawn (as a back when the message has no number), stops the clock, plays a sound, and a
	 * partner's card is passed to the bot.
	 */
	private Duration exibirAcao(JsonObject mensagem) {
		Cadeira cadeira = Cadeira.valueOf(mensagem.get("cadeira").getAsString());
		Lugar lugar = localizar(cadeira, minhaCadeira());
		String acao = mensagem.get("acao").getAsString();
		if (acao.equals("JOGAR") == false) {
			ultimoDaDupla.put(cadeira.dupla(), cadeira);
		}
		if (acao.equals("JOGAR") == false) {
			return Duration.ZERO;
		}
		pararRelogio();
		SomFx.getInstancia().tocarJogarCarta();
		OptionalInt numero = EstadoMesa.lerNumero(mensagem.getAsJsonObject("carta"));
		lugar.cartaRodada().setImage(desenharCarta(numero));
		if (isParceiro(cadeira)) {
			numero.ifPresent(carta -> estado.ifPresent(atual -> bot.anotarCartaDoParceiro(carta, atual)));
		}
		return PAUSA_JOGADA;
	}

	private Duration exibirConversa(JsonObject mensagem) {
		Cadeira cadeira = Cadeira.valueOf(mensagem.get("cadeira").getAsString());
		String texto = mensagem.get("texto").getAsString();
		view.txtAreaHistorico().appendText(ambiente.nomear(cadeira) + ": " + texto + "\n");
		baloes.mostrar(localizar(cadeira, minhaCadeira()), texto);
		return Duration.ZERO;
	}

	private Duration exibirSinal(JsonObject mensagem) {
		Cadeira cadeira = Cadeira.valueOf(mensagem.get("cadeira").getAsString());
		Sinal sinal = Sinal.valueOf(mensagem.get("sinal").getAsString());
		mostrarPorInstantes(localizar(cadeira, minhaCadeira()).sinal(), desenharSinal(sinal));
		if (isParceiro(cadeira)) {
			bot.anotarSinalDoParceiro(sinal);
		}
		return Duration.ZERO;
	}

	/**
	 * Uses the message for the given reason when the bundle has one, else the generic one; the
	 * raise button is shown again because pedirAumento hid it.
	 */
	private Duration exibirRecusa(JsonObject mensagem) {
		String chave = "message.truco.recusa." + mensagem.get("motivo").getAsString();
		view.lblMensagem().setText(
				textos.containsKey(chave) ? textos.getString(chave) : textos.getString("message.truco.recusa"));
		estado.ifPresent(atual -> view.btnAcao().setVisible(atual.podePedirAumento()));
		return Duration.ZERO;
	}

	/**
	 * Falls back to ambiente's seat before any state has arrived.
	 */
	private Cadeira minhaCadeira() {
		return estado.map(EstadoMesa::cadeira).orElse(ambiente.cadeira());
	}

	/**
	 * Rotates seats so ours is index 0; with 4 seats, ours at ordinal 3 and the other at ordinal 1
	 * gives (1-3+4)%4 = 2, the partner place.
	 */
	private Lugar localizar(Cadeira cadeira, Cadeira minha) {
		int total = Cadeira.values().length;
		return lugares.get((cadeira.ordinal() - minha.ordinal() + total) % total);
	}

	private void identificar(Lugar lugar, Cadeira cadeira) {
		lugar.nome().setText(ambiente.nomear(cadeira));
		lugar.avatar().setImage(ambiente.retratar(cadeira));
	}

	/**
	 * Also makes every hand slot visible again and hides the seat's balloon.
	 */
	private void esvaziar(Lugar lugar) {
		lugar.avatar().setImage(null);
		lugar.avatar().setEffect(null);
		lugar.nome().setText("");
		Optional.ofNullable(pausasSinal.remove(lugar.sinal())).ifPresent(PauseTransition::stop);
		lugar.sinal().setImage(null);
		lugar.acao().setImage(null);
		lugar.cartaRodada().setImage(null);
		lugar.cartas().forEach(carta -> {
			carta.setImage(null);
			carta.setEffect(null);
			carta.setVisible(true);
		});
		baloes.ocultar(lugar);
	}

	/**
	 * The sign shows for five seconds and then returns to the normal image; each call replaces the
	 * pause still pending for the same image.
	 */
	private void mostrarPorInstantes(ImageView alvo, Image imagem) {
		Optional.ofNullable(pausasSinal.get(alvo)).ifPresent(PauseTransition::stop);
		alvo.setImage(imagem);
		PauseTransition pausa = new PauseTransition(Duration.seconds(5));
		pausasSinal.put(alvo, pausa);
		pausa.setOnFinished(evento -> alvo.setImage(ImagemFx.getInstancia().getImgSinalNormal()));
		pausa.play();
	}

	/**
	 * Counts down 30 one-second ticks; on reaching zero the selected card, if any, is played. The
	 * previous timeline is replaced, not stopped, here.
	 */
	private void iniciarRelogio() {
		int total = 30;
		int[] restante = { total };
		atualizarRelogio(total);
		relogio = new Timeline(new KeyFrame(Duration.seconds(1), evento -> {
			atualizarRelogio(--restante[0]);
			if (restante[0] == 0) {
				jogarSelecionada();
			}
		}));
		relogio.setCycleCount(total);
		relogio.play();
		view.prgbarTempoRestante().setVisible(true);
		view.lblTempoRestante().setVisible(true);
	}

	/**
	 * Progress is the fraction of 30 seconds left; 15 gives 0.5.
	 */
	private void atualizarRelogio(int restante) {
		view.prgbarTempoRestante().setProgress(restante / 30.0);
		view.lblTempoRestante().setText(String.valueOf(restante));
	}

	private void pararRelogio() {
		relogio.stop();
		view.prgbarTempoRestante().setVisible(false);
		view.lblTempoRestante().setVisible(false);
	}

	/**
	 * A missing number means the card is face down, so the back is drawn.
	 */
	private Image desenharCarta(OptionalInt numero) {
		if (numero.isEmpty()) {
			return fundo();
		}
		return ImagemFx.getInstancia().getImgCartaTruco(numero.getAsInt());
	}

	private Image fundo() {
		return ImagemFx.getInstancia().getCartaFundoTruco();
	}

	private static Image desenharSinal(Sinal sinal) {
		ImagemFx imagens = ImagemFx.getInstancia();
		return switch (sinal) {
		case ZAP -> imagens.getImgSinalZap();
		case ESCORPETA -> imagens.getImgSinalEscorpeta();
		case ESPADA -> imagens.getImgSinalEspada();
		case OURINHO -> imagens.getImgSinalOurinho();
		case AZ -> imagens.getImgSinalAz();
		case DOIS -> imagens.getImgSinalDois();
		case TRES -> imagens.getImgSinalTres();
		};
	}

	/**
	 * List order matches round order, so index i is round i.
	 */
	private List<ImageView> listarMarcas(Dupla dupla) {
		if (dupla == Dupla.IMPAR) {
			return List.of(view.imgviewDuplaImparPonto1(), view.imgviewDuplaImparPonto2(),
					view.imgviewDuplaImparPonto3());
		}
		return List.of(view.imgviewDuplaParPonto1(), view.imgviewDuplaParPonto2(), view.imgviewDuplaParPonto3());
	}

	/**
	 * List order fixes what localizar returns: 0 is our place, 1 the right opponent, 2 the partner
	 * and 3 the left opponent.
	 */
	private static List<Lugar> listarLugares(MesaTrucoServidorView view) {
		return List.of(
				new Lugar(view.imgviewVoce(), view.lblVoceNome(), view.imgviewSinalVoce(), view.imgviewVoceAcao(),
						view.imgviewVoceCartaRodada(), List.of(view.imgviewVoceCarta1(), view.imgviewVoceCarta2(),
								view.imgviewVoceCarta3()),
						view.imgviewVoceBalao(), view.lblVoceBalao()),
				new Lugar(view.imgviewOponenteDireita(), view.lblOponenteDireitaNome(),
						view.imgviewSinalOponenteDireita(), view.imgviewOponenteDireitaAcao(),
						view.imgviewOponenteDireitaCartaRodada(),
						List.of(view.imgviewOponenteDireitaCarta1(), view.imgviewOponenteDireitaCarta2(),
								view.imgviewOponenteDireitaCarta3()),
						view.imgviewOponenteDireitaBalao(), view.lblOponenteDireitaBalao()),
				new Lugar(view.imgviewParceiro(), view.lblParceiroNome(), view.imgviewSinalParceiro(),
						view.imgviewParceiroAcao(), view.imgviewParceiroCartaRodada(),
						List.of(view.imgviewParceiroCarta1(), view.imgviewParceiroCarta2(),
								view.imgviewParceiroCarta3()),
						view.imgviewParceiroBalao(), view.lblParceiroBalao()),
				new Lugar(view.imgviewOponenteEsquerda(), view.lblOponenteEsquerdaNome(),
						view.imgviewSinalOponenteEsquerda(), view.imgviewOponenteEsquerdaAcao(),
						view.imgviewOponenteEsquerdaCartaRodada(),
						List.of(view.imgviewOponenteEsquerdaCarta1(), view.imgviewOponenteEsquerdaCarta2(),
								view.imgviewOponenteEsquerdaCarta3()),
						view.imgviewOponenteEsquerdaBalao(), view.lblOponenteEsquerdaBalao()));
	}

	/**
	 * Fills the bundle pattern's first placeholder with the value.
	 */
	private String formatar(String chave, Object valor) {
		return MessageFormat.format(textos.getString(chave), valor);
	}
}
