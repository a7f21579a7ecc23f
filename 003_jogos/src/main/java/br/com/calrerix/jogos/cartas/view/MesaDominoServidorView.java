/*
 * Draws a domino table from JSON messages pushed by the server and turns the local player's
 * clicks, drags, keys and chat into commands sent on the Canal. receber dispatches on the
 * message's "tipo": ESTADO snapshots go through atualizar, which redraws seats, board, hands,
 * stock pile, action button, status text and timer, then animates what changed against the
 * previous snapshot. The view keeps shared state between calls: estado is the last applied
 * snapshot, aguardandoLado is a piece waiting for a side, pendente is a snapshot held back while
 * the shuffle plays, and origemJogada is where an own play started. initialize must run first,
 * then abrir supplies ambiente and canal, which every later message and command uses.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.domino.BalaoMesa;
import br.com.calrerix.jogos.cartas.domino.DesenhoTabuleiro;
import br.com.calrerix.jogos.cartas.domino.Embaralhamento;
import br.com.calrerix.jogos.cartas.domino.PecaFx;
import br.com.calrerix.jogos.cartas.domino.VooDeCompra;
import br.com.calrerix.jogos.cartas.domino.servidor.BotDomino;
import br.com.calrerix.jogos.cartas.domino.servidor.ComandoDomino;
import br.com.calrerix.jogos.cartas.domino.servidor.EstadoDomino;
import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.truco.servidor.AmbienteMesa;
import br.com.calrerix.jogos.cartas.truco.servidor.CaixaEscolha;
import br.com.calrerix.jogos.cartas.truco.servidor.Canal;
import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.domino.Fase;
import br.com.calrerix.jogos.domino.Lado;
import br.com.calrerix.jogos.domino.Modalidade;
import br.com.calrerix.jogos.domino.Peca;
import br.com.calrerix.jogos.truco.Cadeira;
import br.com.calrerix.jogos.truco.Dupla;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javafx.animation.KeyFrame;
import javafx.animation.PauseTransition;
import javafx.animation.Timeline;
import javafx.animation.TranslateTransition;
import javafx.css.PseudoClass;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Point2D;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.effect.DropShadow;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.util.Duration;

/**
 * Tela da mesa de Dominó servidora. Desenha um estado recebido do servidor e
 * envia as escolhas do jogador como comandos.
 */
public class MesaDominoServidorView extends BaseFxml implements TelaMesaServidor {

	/**
	 * Normal width of an own piece; calcularLarguraDaMinhaPeca shrinks it as the hand grows, never
	 * below the minimum on the next line.
	 */
	private static final double LARGURA_MINHA_PECA = 80;
	private static final double LARGURA_MINIMA_MINHA_PECA = 56;
	private static final double ESPACO_MINHA_PECA = 8;
	/**
	 * Seat index across the table from me. In individual mode it is the only opponent seat, and
	 * its hand is the one laid out horizontally.
	 */
	private static final int POSICAO_PARCEIRO = 2;

	/**
	 * Top-left corner of the stock pile inside anchorpane; the pile is shown only in individual
	 * mode.
	 */
	private static final double MONTE_X = 60;
	private static final double MONTE_Y = 380;
	private static final double MONTE_ALTURA = 70;
	private static final double MONTE_LARGURA = 40;
	/**
	 * Milliseconds before the first bought piece flies; each later one starts INTERVALO_COMPRA
	 * after it, so the third starts at 500 + 2 * 750 = 2000 ms.
	 */
	private static final double ATRASO_COMPRA = 500;
	private static final double INTERVALO_COMPRA = 750;
	/**
	 * Each stacked back is offset this many pixels in x and y, and at most MONTE_CAMADAS backs are
	 * drawn whatever the stock size.
	 */
	private static final double MONTE_DESLOCAMENTO = 3;
	private static final int MONTE_CAMADAS = 6;

	private static final double LARGURA_PECA_ADVERSARIA = 40;
	private static final double ESPACO_PECA_ADVERSARIA = 24;
	/**
	 * Own pieces rest this far down their panel; playable ones are raised to y 0, so they stand 14
	 * px higher.
	 */
	private static final double ELEVACAO_JOGAVEL = 14;
	private static final double OPACIDADE_BLOQUEADA = 0.5;

	/**
	 * A side wins the match when its points reach this value; compared with >= only once the phase
	 * is ENCERRADA.
	 */
	private static final int PONTOS_VITORIA = 6;
	private static final String ESTILO_VENCEDORA = "-fx-text-fill: #ffc857; -fx-font-weight: bold;";

	/** Painéis de um assento ao redor da mesa. */
	private record Assento(ImageView retrato, Label nome, Pane mao) {
	}

	/**
	 * Glow for the portraits of the winning side at match end, built once by
	 * criarDestaqueVencedora.
	 */
	private static final DropShadow DESTAQUE_VENCEDORA = criarDestaqueVencedora();
	/**
	 * The pointer must move at least this far from the press point before a press becomes a drag;
	 * a shorter move still counts as a click.
	 */
	private static final double DESLOCAMENTO_MINIMO = 6;
	private static final double ESCALA_ARRASTE = 1.15;
	/**
	 * A piece dropped up to 70 px outside the board's preferred bounds still picks a side; further
	 * out it goes back to the hand.
	 */
	private static final double MARGEM_SOLTAR = 70;
	private static final double DURACAO_VOLTA = 150;
	/**
	 * Toggled on the progress bar by atualizarRelogio whenever the table is waiting on this
	 * player.
	 */
	private static final PseudoClass MINHA_VEZ = PseudoClass.getPseudoClass("minha-vez");

	@FXML private AnchorPane anchorpane;
	@FXML private TextArea txtAreaHistorico;
	@FXML private TextField txtBoxMensagem;
	@FXML private Button btnAcao;
	@FXML private Button btnEsquerda;
	@FXML private Button btnDireita;
	/**
	 * Holds the left and right buttons; visible only while aguardandoLado has a piece.
	 */
	@FXML private HBox boxLados;
	@FXML private Label lblNumeroMesa;
	@FXML private Label lblMensagem;
	@FXML private Label lblTempoRestante;
	@FXML private ProgressBar prgbarTempoRestante;
	@FXML private Label lblDuplaImpar;
	@FXML private Label lblDuplaPar;
	@FXML private Label lblPlacarDuplaImpar;
	@FXML private Label lblPlacarDuplaPar;
	@FXML private Label lblVoceNome;
	@FXML private Label lblOponenteDireitaNome;
	@FXML private Label lblParceiroNome;
	@FXML private Label lblOponenteEsquerdaNome;
	@FXML private ImageView imgviewVoce;
	@FXML private ImageView imgviewOponenteDireita;
	@FXML private ImageView imgviewParceiro;
	@FXML private ImageView imgviewOponenteEsquerda;
	/**
	 * Reference plane for board animations: hand centers, play origins and drop points are all
	 * converted into its coordinates.
	 */
	@FXML private Pane pnlTabuleiro;
	@FXML private Pane pnlMinhaMao;
	@FXML private Pane pnlMaoParceiro;
	@FXML private Pane pnlMaoOponenteEsquerda;
	@FXML private Pane pnlMaoOponenteDireita;

	/**
	 * Localized texts from initialize; every label and message key below is looked up here.
	 */
	private ResourceBundle textos;
	private CaixaEscolha caixaSaida;
	private DesenhoTabuleiro desenhoTabuleiro;
	private AmbienteMesa ambiente;
	/**
	 * Null until abrir; abandonar checks it, the other senders assume abrir already ran.
	 */
	private Canal canal;

	/**
	 * Empty until the first ESTADO and again after limpar; clicks, drags and the action button
	 * read it.
	 */
	private Optional<EstadoDomino> estado = Optional.empty();
	/**
	 * Set by perguntarLado when a clicked piece fits both distinct ends; consumed by jogarNoLado
	 * and cleared by any new state or a drag start.
	 */
	private Optional<Peca> aguardandoLado = Optional.empty();

	// Arraste de uma peca. origemArraste guarda onde o arraste comecou, no plano
	// do painel que contem a peca.
	private Point2D origemArraste = Point2D.ZERO;
	/**
	 * True only from the first move past DESLOCAMENTO_MINIMO until release; soltar ignores
	 * releases while false, leaving them to the click handler.
	 */
	private boolean arrastando;

	/**
	 * Replaced on every atualizarRelogio; starting with an empty Timeline lets pararRelogio run
	 * before any countdown exists.
	 */
	private Timeline relogio = new Timeline();
	/**
	 * Pause of the automatic player before it acts; stopped by every new state, limpar and
	 * abandonar, so only the decision for the latest state is sent.
	 */
	private PauseTransition reflexao = new PauseTransition();
	/**
	 * One balloon per seat, in the same order as assentos, so posicaoRelativa picks the speaker's
	 * balloon by index.
	 */
	private List<BalaoMesa> baloes = List.of();
	/**
	 * Created in initialize before limpar, which cancels it; isTocando decides whether atualizar
	 * holds snapshots back.
	 */
	private Embaralhamento embaralhamento;

	// Onde a peca propria estava ao ser jogada, de onde parte a animacao.
	// Vazio quando nao ha jogada propria pendente.
	private Optional<Point2D> origemJogada = Optional.empty();

	// O estado que chegou enquanto um embaralhamento estava tocando. Aplicado
	// quando o embaralhamento acaba, para as pecas nunca sumirem no meio.
	private Optional<EstadoDomino> pendente = Optional.empty();
	/**
	 * Index is the seat's offset from me: 0 me, 1 right opponent, 2 across, 3 left opponent.
	 */
	private List<Assento> assentos = List.of();

	// Monte de compra: versos empilhados e o contador de pecas restantes.
	private final Pane pnlMonte = new Pane();
	/**
	 * The only permanent child of pnlMonte; desenharMonte removes the backs and inserts new ones
	 * before it, so the count stays drawn on top.
	 */
	private final Label lblMonte = new Label();

	// Destaque de turno, aplicado direto no retrato.
	private final DropShadow destaqueVez = new DropShadow();

	/**
	 * Builds the helpers bound to FXML panels and fixes the seat order used by every index loop.
	 * limpar comes last because it uses embaralhamento, baloes and caixaSaida, which must exist
	 * first.
	 */
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		textos = resources;
		caixaSaida = new CaixaEscolha(anchorpane);
		desenhoTabuleiro = new DesenhoTabuleiro(pnlTabuleiro);
		baloes = criarBaloes();
		embaralhamento = new Embaralhamento(pnlTabuleiro);
		// This order is relied on by cadeiraNa, posicaoRelativa, criarBaloes and the
		// POSICAO_PARCEIRO checks.
		assentos = List.of(
				new Assento(imgviewVoce, lblVoceNome, pnlMinhaMao),
				new Assento(imgviewOponenteDireita, lblOponenteDireitaNome, pnlMaoOponenteDireita),
				new Assento(imgviewParceiro, lblParceiroNome, pnlMaoParceiro),
				new Assento(imgviewOponenteEsquerda, lblOponenteEsquerdaNome, pnlMaoOponenteEsquerda));
		prepararMonte();
		destaqueVez.setColor(Color.web("#10cc00"));
		destaqueVez.setSpread(0.9);
		limpar();
	}

	/**
	 * Preferred width from the FXML, truncated to int.
	 */
	@Override
	public int largura() {
		return (int) anchorpane.getPrefWidth();
	}

	@Override
	public int altura() {
		return (int) anchorpane.getPrefHeight();
	}

	/**
	 * Stores the environment and channel all later drawing and sending depend on, resets the table
	 * and empties the chat history.
	 */
	@Override
	public void abrir(AmbienteMesa ambiente, Canal canal) {
		this.ambiente = ambiente;
		this.canal = canal;
		limpar();
		lblNumeroMesa.setText(MessageFormat.format(textos.getString("label.domino.mesa"), ambiente.mesa()));
		txtAreaHistorico.clear();
	}

	/**
	 * Parses the whole text as one JSON object and dispatches on "tipo"; a tipo with no case is
	 * ignored without any change on screen.
	 */
	@Override
	public void receber(String mensagem) {
		JsonObject lida = new JsonParser().parse(mensagem).getAsJsonObject();
		switch (lida.get("tipo").getAsString()) {
			case "ESTADO" -> atualizar(new EstadoDomino(lida));
			case "AGUARDANDO" -> aguardar(lida);
			case "ACAO" -> narrar(lida);
			case "CONVERSA" -> conversar(lida);
			case "RECUSADA" -> recusar(lida.get("motivo").getAsString());
			default -> {
			}
		}
	}

	@Override
	public void desconectar() {
		// Only stops the timer and shows the notice; the last drawn state stays on screen.
		pararRelogio();
		lblMensagem.setText(textos.getString("message.domino.desconectado"));
	}

	/**
	 * Stops the timer, tells the server this player leaves and closes the channel; before abrir
	 * there is no channel and only the timer stops.
	 */
	@Override
	public void abandonar() {
		pararRelogio();
		reflexao.stop();
		if (canal == null) {
			return;
		}
		canal.enviar(ComandoDomino.sair());
		canal.encerrar();
	}

	/**
	 * Runs the base shortcuts first, then ESC opens the exit confirmation.
	 */
	@Override
	public void processarTeclasAtalho(AnchorPane anchorpane, KeyEvent keyevent) {
		super.processarTeclasAtalho(anchorpane, keyevent);
		if (keyevent.getCode() == KeyCode.ESCAPE) {
			confirmarSaida();
		}
	}

	@FXML
	public void onKeyPressedMensagem(KeyEvent keyevent) {
		// Enter sends the typed chat line through falar.
		if (keyevent.getCode() == KeyCode.ENTER) {
			falar();
		}
	}

	@FXML
	public void onMouseClickedSairMinimizar(MouseEvent mouseevent) {
		tratarControlesJanela(mouseevent, this::confirmarSaida);
	}

	/**
	 * The one button means passar while JOGANDO and continuar in any other phase (next hand or new
	 * match). It is hidden at once; the next ESTADO decides through desenharAcao whether it comes
	 * back.
	 */
	@FXML
	public void onActionAcao(ActionEvent actionevent) {
		estado.ifPresent(atual -> canal.enviar(
				atual.fase() == Fase.JOGANDO ? ComandoDomino.passar() : ComandoDomino.continuar()));
		btnAcao.setVisible(false);
	}

	@FXML
	public void onActionEsquerda(ActionEvent actionevent) {
		jogarNoLado(Lado.ESQUERDA);
	}

	@FXML
	public void onActionDireita(ActionEvent actionevent) {
		jogarNoLado(Lado.DIREITA);
	}

	/**
	 * Returns the view to a no-state table. Cancelling the shuffle and dropping pendente here
	 * means a snapshot held during an old shuffle is never applied afterwards.
	 */
	private void limpar() {
		pararRelogio();
		reflexao.stop();
		embaralhamento.cancelar();
		pendente = Optional.empty();
		baloes.forEach(BalaoMesa::ocultar);
		estado = Optional.empty();
		aguardandoLado = Optional.empty();
		caixaSaida.ocultar();
		boxLados.setVisible(false);
		btnAcao.setVisible(false);
		lblMensagem.setText("");
		pnlMonte.setVisible(false);
		lblPlacarDuplaImpar.setText("0");
		lblPlacarDuplaPar.setText("0");
		List.of(pnlTabuleiro, pnlMinhaMao, pnlMaoParceiro, pnlMaoOponenteEsquerda, pnlMaoOponenteDireita)
				.forEach(painel -> painel.getChildren().clear());
	}

	private void aguardar(JsonObject mensagem) {
		// Waiting room: "ocupadas" lists Cadeira constant names, and the message shows how many
		// are taken out of the seats the current mode uses.
		limpar();
		Set<Cadeira> ocupadas = new HashSet<>();
		mensagem.getAsJsonArray("ocupadas")
				.forEach(item -> ocupadas.add(Cadeira.valueOf(item.getAsString())));
		desenharJogadoresPresentes(ocupadas);
		lblMensagem.setText(MessageFormat.format(
				textos.getString("message.domino.aguardando"), ocupadas.size(), modalidade().quantidadeDeCadeiras()));
	}

	private void desenharJogadoresPresentes(Set<Cadeira> ocupadas) {
		// Shows a portrait only for seats whose chair is occupied; seats with no chair in this
		// mode are blanked.
		Cadeira minha = ambiente.cadeira();
		for (int posicao = 0; posicao < assentos.size(); posicao++) {
			Assento assento = assentos.get(posicao);
			Optional<Cadeira> cadeira = cadeiraNa(minha, posicao);
			if (cadeira.isPresent()) {
				mostrarSeOcupada(ocupadas, cadeira.get(), assento.retrato(), assento.nome());
			} else {
				esvaziarJogador(assento.retrato(), assento.nome());
			}
		}
	}

	private boolean isIndividual() {
		// The mode is read from JogoFachada on every call, not from the server snapshot.
		return JogoFachada.getJogoType() == JogoType.DOMINO_INDIVIDUAL;
	}

	private Modalidade modalidade() {
		return isIndividual() ? Modalidade.INDIVIDUAL : Modalidade.DUPLAS;
	}

	/**
	 * A cadeira que ocupa o assento de indice dado. Na modalidade individual so
	 * existem o assento da minha cadeira (0) e o do seu adversario direto (2);
	 * o resto da mesa fica vazio.
	 */
	private Optional<Cadeira> cadeiraNa(Cadeira minha, int posicao) {
		// Team mode rotates the chairs starting at mine; with four chairs and mine at ordinal 2,
		// position 3 gives ordinal (2 + 3) % 4 = 1.
		if (!isIndividual()) {
			return Optional.of(Cadeira.values()[(minha.ordinal() + posicao) % Cadeira.values().length]);
		}
		return switch (posicao) {
			case 0 -> Optional.of(minha);
			// In individual mode the opponent, given by seguinte, sits across at POSICAO_PARCEIRO;
			// positions 1 and 3 stay empty.
			case POSICAO_PARCEIRO -> Optional.of(Modalidade.INDIVIDUAL.seguinte(minha));
			default -> Optional.empty();
		};
	}

	/** Os paineis das mãos realmente ocupadas, na ordem dos assentos. */
	private List<Pane> listarMaosAtivas(Cadeira minha) {
		// Individual mode yields my hand and the across hand; team mode yields all four, in seat
		// order, which revelarPecaDistribuida uses for round-robin.
		return IntStream.range(0, assentos.size())
				.filter(posicao -> cadeiraNa(minha, posicao).isPresent())
				.mapToObj(posicao -> assentos.get(posicao).mao())
				.toList();
	}

	/**
	 * Prefers an individual-mode variant of a key when the bundle has it: "k" becomes
	 * "k.individual"; otherwise the plain key is used.
	 */
	private String texto(String chave) {
		String individual = chave + ".individual";
		return isIndividual() && textos.containsKey(individual)
				? textos.getString(individual)
				: textos.getString(chave);
	}

	/**
	 * The pile is added straight to anchorpane, hidden, with its count label placed just below the
	 * backs at y MONTE_ALTURA. Being mouse-transparent, it never takes clicks meant for what lies
	 * under it.
	 */
	private void prepararMonte() {
		lblMonte.setStyle("-fx-text-fill: white; -fx-font-weight: bold; -fx-font-size: 14px;");
		lblMonte.setLayoutY(MONTE_ALTURA);
		pnlMonte.getChildren().add(lblMonte);
		pnlMonte.relocate(MONTE_X, MONTE_Y);
		pnlMonte.setMouseTransparent(true);
		pnlMonte.setVisible(false);
		anchorpane.getChildren().add(pnlMonte);
	}

	private void desenharMonte(EstadoDomino atual) {
		// Rebuilt from scratch on each state: every child but the label is removed first.
		pnlMonte.getChildren().removeIf(filho -> filho != lblMonte);
		pnlMonte.setVisible(isIndividual());
		lblMonte.setText(MessageFormat.format(textos.getString("label.domino.monte"), atual.monte()));
		// A stock of 2 draws 2 backs and one of 14 draws 6; an empty stock leaves only the label.
		int camadas = Math.min(atual.monte(), MONTE_CAMADAS);
		for (int camada = 0; camada < camadas; camada++) {
			ImageView verso = PecaFx.verso(MONTE_LARGURA);
			verso.setLayoutX(camada * MONTE_DESLOCAMENTO);
			verso.setLayoutY(camada * MONTE_DESLOCAMENTO);
			// Inserting at index camada keeps every back below the label and each later layer
			// above the earlier ones.
			pnlMonte.getChildren().add(camada, verso);
		}
	}

	private void mostrarSeOcupada(Set<Cadeira> ocupadas, Cadeira cadeira, ImageView retrato, Label nome) {
		if (ocupadas.contains(cadeira)) {
			mostrarJogador(cadeira, retrato, nome);
		} else {
			esvaziarJogador(retrato, nome);
		}
	}

	private static void esvaziarJogador(ImageView retrato, Label nome) {
		retrato.setImage(null);
		retrato.setEffect(null);
		nome.setText("");
	}

	/** Uma mao comeca quando o tabuleiro fica vazio em jogo e antes nao estava. */
	private boolean isInicioDeMao(EstadoDomino novo) {
		// True only on the change into an empty board during JOGANDO. With no previous snapshot
		// the first such state also counts, so it is shuffled too.
		if (novo.fase() != Fase.JOGANDO || !novo.isTabuleiroVazio()) {
			return false;
		}
		return estado
				.map(anterior -> anterior.fase() != Fase.JOGANDO || !anterior.isTabuleiroVazio())
				.orElse(true);
	}

	/**
	 * Esconde as pecas das maos e o monte e toca o embaralhamento; cada peca
	 * distribuida reaparece na sua mao e, ao fim, tudo volta a ficar visivel.
	 */
	private void embaralharAntesDeComecar(EstadoDomino novo) {
		// All pieces in active hands and the pile are hidden; the shuffle reveals them piece by
		// piece.
		List<Pane> maos = listarMaosAtivas(novo.cadeira());
		maos.forEach(mao -> mao.getChildren().forEach(peca -> peca.setVisible(false)));
		pnlMonte.setVisible(false);
		// Gives the shuffle one destination per active hand, a callback per dealt piece by its
		// order number, and a final callback that restores everything.
		embaralhamento.tocar(listarDestinosDaDistribuicao(maos), ordem -> revelarPecaDistribuida(maos, ordem),
				() -> terminarEmbaralhamento(maos));
	}

	/** As pecas sao reveladas em rodizio entre as maos ativas. */
	private void revelarPecaDistribuida(List<Pane> maos, int ordem) {
		// Round-robin over hands: with two hands, order 5 goes to hand 5 % 2 = 1 at position 5 / 2
		// = 2. An order past a hand's size reveals nothing.
		Pane mao = maos.get(ordem % maos.size());
		int posicao = ordem / maos.size();
		if (posicao < mao.getChildren().size()) {
			mao.getChildren().get(posicao).setVisible(true);
		}
	}

	private List<Point2D> listarDestinosDaDistribuicao(List<Pane> maos) {
		return maos.stream().map(this::localizarCentroNoTabuleiro).toList();
	}

	/** O centro de uma mao, no plano do tabuleiro. */
	private Point2D localizarCentroNoTabuleiro(Pane mao) {
		// Uses the hand's preferred size, not its laid-out bounds, to find the center.
		Point2D centro = mao.localToScene(mao.getPrefWidth() / 2, mao.getPrefHeight() / 2);
		return pnlTabuleiro.sceneToLocal(centro);
	}

	private void terminarEmbaralhamento(List<Pane> maos) {
		// Shows every piece again, even one the shuffle never reached.
		maos.forEach(mao -> mao.getChildren().forEach(peca -> peca.setVisible(true)));
		pnlMonte.setVisible(isIndividual());
		// pendente is copied and cleared before atualizar, so the held snapshot is applied once
		// and atualizar starts with no stale pendente.
		Optional<EstadoDomino> aplicar = pendente;
		pendente = Optional.empty();
		aplicar.ifPresent(this::atualizar);
	}

	private void atualizar(EstadoDomino novo) {
		// Decided against the old estado, so it must come before estado is replaced.
		boolean inicio = isInicioDeMao(novo);
		// Kept so the play and purchase animations can compare before and after.
		Optional<EstadoDomino> anterior = estado;
		// While a shuffle plays, only a new hand start is drawn at once; any other snapshot
		// overwrites pendente, so of two arriving mid-shuffle only the later is applied.
		if (!inicio && embaralhamento.isTocando()) {
			pendente = Optional.of(novo);
			return;
		}
		estado = Optional.of(novo);
		aguardandoLado = Optional.empty();
		boxLados.setVisible(false);
		desenharJogadores(novo);
		desenhoTabuleiro.desenhar(novo.tabuleiro(), novo.centro());
		desenharMinhaMao(novo);
		desenharMaosAdversarias(novo);
		desenharMonte(novo);
		desenharAcao(novo);
		lblMensagem.setText(descrever(novo));
		atualizarRelogio(novo);
		ambiente.atrasoAutomatico().ifPresent(atraso -> jogarAutomatico(novo, atraso));
		// Animations run after the redraw, when the new board piece and hand nodes exist.
		animarJogada(anterior, novo);
		// Purchases are not animated at a hand start, because the shuffle reveals the whole new
		// hand.
		if (!inicio) {
			animarCompra(anterior, novo);
		}
		if (inicio) {
			// The shuffle goes last because it hides the hand pieces just drawn.
			embaralharAntesDeComecar(novo);
		}
	}

	/**
	 * O jogador automatico joga pelo BotDomino na sua vez e, no fim da partida, comeca outra; entre
	 * as maos o servidor distribui sozinho.
	 */
	private void jogarAutomatico(EstadoDomino atual, Duration atraso) {
		reflexao.stop();
		if (atual.fase() == Fase.AGUARDANDO_DISTRIBUICAO || (atual.fase() == Fase.JOGANDO && !atual.isMinhaVez())) {
			return;
		}
		String comando = atual.fase() == Fase.ENCERRADA ? ComandoDomino.continuar() : new BotDomino().decidir(atual);
		reflexao = new PauseTransition(atraso);
		reflexao.setOnFinished(evento -> canal.enviar(comando));
		reflexao.play();
	}

	// A barra de tempo ganha destaque quando a mesa espera por mim.

	private void atualizarRelogio(EstadoDomino atual) {
		// The countdown restarts from full on every new state, with the highlight set first.
		pararRelogio();
		prgbarTempoRestante.pseudoClassStateChanged(MINHA_VEZ, isEsperandoPorMim(atual));
		iniciarRelogio();
	}

	private static boolean isEsperandoPorMim(EstadoDomino atual) {
		// Outside JOGANDO, between hands or after the match, the table waits on every player,
		// including me.
		if (atual.fase() == Fase.JOGANDO) {
			return atual.isMinhaVez();
		}
		return true;
	}

	// Contagem apenas visual de 30 segundos; nada e enviado ao servidor quando
	// ela termina.

	private void iniciarRelogio() {
		// A one-element array lets the key frame lambda change the counter; 30 one-second cycles
		// show 29 down to 0.
		final int total = 30;
		int[] restante = { total };
		mostrarTempo(total);
		relogio = new Timeline(new KeyFrame(Duration.seconds(1), evento -> mostrarTempo(--restante[0])));
		relogio.setCycleCount(total);
		relogio.play();
		prgbarTempoRestante.setVisible(true);
		lblTempoRestante.setVisible(true);
	}

	private void mostrarTempo(int restante) {
		// 30D matches the countdown total: 15 seconds left gives progress 0.5.
		prgbarTempoRestante.setProgress(restante / 30D);
		lblTempoRestante.setText(MessageFormat.format(textos.getString("label.domino.tempoRestante"), restante));
	}

	private void pararRelogio() {
		// Stops the countdown and hides both its widgets; the bar's highlight is left as it is.
		relogio.stop();
		prgbarTempoRestante.setVisible(false);
		lblTempoRestante.setVisible(false);
	}

	private void desenharJogadores(EstadoDomino atual) {
		// Besides the portraits, sets the side names and scores; individual mode names chair UM
		// against DOIS, team mode UM and TRES against DOIS and QUATRO.
		Cadeira minha = atual.cadeira();
		for (int posicao = 0; posicao < assentos.size(); posicao++) {
			Assento assento = assentos.get(posicao);
			Optional<Cadeira> cadeira = cadeiraNa(minha, posicao);
			if (cadeira.isEmpty()) {
				esvaziarJogador(assento.retrato(), assento.nome());
			} else {
				mostrarJogador(cadeira.get(), assento.retrato(), assento.nome());
				marcarVez(atual, cadeira.get(), assento.retrato());
			}
		}
		marcarNomesDosVencedores(atual);
		lblDuplaImpar.setText(nomear(isIndividual() ? List.of(Cadeira.UM) : List.of(Cadeira.UM, Cadeira.TRES)));
		lblDuplaPar.setText(nomear(isIndividual() ? List.of(Cadeira.DOIS) : List.of(Cadeira.DOIS, Cadeira.QUATRO)));
		lblPlacarDuplaImpar.setText(String.valueOf(atual.pontos(Dupla.IMPAR)));
		lblPlacarDuplaPar.setText(String.valueOf(atual.pontos(Dupla.PAR)));
	}

	private void mostrarJogador(Cadeira cadeira, ImageView retrato, Label nome) {
		// Name and portrait both come from ambiente by chair.
		nome.setText(ambiente.nomear(cadeira));
		retrato.setImage(ambiente.retratar(cadeira));
	}

	private static DropShadow criarDestaqueVencedora() {
		// Gold glow, spread wide, used only for winners once the match has ended.
		DropShadow brilho = new DropShadow(34, Color.web("#ffc857"));
		brilho.setSpread(0.65);
		return brilho;
	}

	private void marcarVez(EstadoDomino atual, Cadeira cadeira, ImageView retrato) {
		// A null effect clears any earlier highlight on the portrait.
		retrato.setEffect(escolherDestaque(atual, cadeira));
	}

	private DropShadow escolherDestaque(EstadoDomino atual, Cadeira cadeira) {
		// Once the match has ended, every seat whose side has at least PONTOS_VITORIA points gets
		// the gold glow. Otherwise only the seat whose turn it is gets the turn highlight, and
		// only during JOGANDO.
		if (isPartidaEncerrada(atual)) {
			return atual.pontos(cadeira.dupla()) >= PONTOS_VITORIA ? DESTAQUE_VENCEDORA : null;
		}
		return atual.fase() == Fase.JOGANDO && atual.vez() == cadeira ? destaqueVez : null;
	}

	private static boolean isPartidaEncerrada(EstadoDomino atual) {
		return atual.fase() == Fase.ENCERRADA;
	}

	private void marcarNomesDosVencedores(EstadoDomino atual) {
		// Styles each shown seat's name by its side, then both score lines; an empty style undoes
		// an earlier winner style.
		Cadeira minha = atual.cadeira();
		for (int posicao = 0; posicao < assentos.size(); posicao++) {
			Assento assento = assentos.get(posicao);
			cadeiraNa(minha, posicao)
					.ifPresent(cadeira -> marcarNome(atual, cadeira, assento.nome()));
		}
		marcarPlacar(atual, Dupla.IMPAR, lblDuplaImpar, lblPlacarDuplaImpar);
		marcarPlacar(atual, Dupla.PAR, lblDuplaPar, lblPlacarDuplaPar);
	}

	private void marcarNome(EstadoDomino atual, Cadeira cadeira, Label nome) {
		nome.setStyle(isVencedora(atual, cadeira.dupla()) ? ESTILO_VENCEDORA : "");
	}

	private void marcarPlacar(EstadoDomino atual, Dupla dupla, Label nomes, Label pontos) {
		String estilo = isVencedora(atual, dupla) ? ESTILO_VENCEDORA : "";
		nomes.setStyle(estilo);
		pontos.setStyle(estilo);
	}

	private static boolean isVencedora(EstadoDomino atual, Dupla dupla) {
		// Only an ended match has winners, so a side past the limit mid-match is not styled.
		return isPartidaEncerrada(atual) && atual.pontos(dupla) >= PONTOS_VITORIA;
	}

	private String nomear(List<Cadeira> cadeiras) {
		// Joins the chairs' names with " / ", e.g. two names for a team, one in individual mode.
		return cadeiras.stream().map(ambiente::nomear).collect(Collectors.joining(" / "));
	}

	private void desenharMinhaMao(EstadoDomino atual) {
		// Pieces are sized from the hand count, spaced by calcularPasso and centered. With a
		// hypothetical 600 px panel and 10 pieces: width max(56, min(80, 608 / 10 - 8 = 52.8)) =
		// 56, step min(64, (600 - 56) / 9) ≈ 60.4, total 600, start 0.
		pnlMinhaMao.getChildren().clear();
		List<Peca> pecas = atual.pecas();
		double largura = calcularLarguraDaMinhaPeca(pecas.size());
		double passo = calcularPasso(pecas.size(), largura, largura + ESPACO_MINHA_PECA, pnlMinhaMao.getPrefWidth());
		double total = (pecas.size() - 1) * passo + largura;
		double inicio = (pnlMinhaMao.getPrefWidth() - total) / 2;
		for (int posicao = 0; posicao < pecas.size(); posicao++) {
			Peca peca = pecas.get(posicao);
			ImageView vista = PecaFx.criar(peca, largura);
			vista.setLayoutX(inicio + posicao * passo);
			vista.setLayoutY(ELEVACAO_JOGAVEL);
			destacarSeJogavel(vista, peca, atual);
			pnlMinhaMao.getChildren().add(vista);
		}
	}

	// As pecas encolhem com a mao para caber no painel, sem passar do tamanho
	// normal nem ficar abaixo do minimo.
	private double calcularLarguraDaMinhaPeca(int quantidade) {
		// An empty hand returns the normal width, which also keeps the division below from
		// dividing by zero.
		if (quantidade == 0) {
			return LARGURA_MINHA_PECA;
		}
		double cabendo = (pnlMinhaMao.getPrefWidth() + ESPACO_MINHA_PECA) / quantidade - ESPACO_MINHA_PECA;
		return Math.max(LARGURA_MINIMA_MINHA_PECA, Math.min(LARGURA_MINHA_PECA, cabendo));
	}

	/**
	 * Zero or one piece uses the natural step; more pieces overlap just enough for the last to end
	 * at the available length. For 5 pieces of width 40, natural 44 and 150 available: min(44, 110
	 * / 4) = 27.5.
	 */
	private static double calcularPasso(int quantidade, double largura, double natural, double disponivel) {
		if (quantidade < 2) {
			return natural;
		}
		return Math.min(natural, (disponivel - largura) / (quantidade - 1));
	}

	private void destacarSeJogavel(ImageView vista, Peca peca, EstadoDomino atual) {
		// When it is not my turn, every piece stays low, fully opaque and without handlers.
		if (!atual.isMinhaVez()) {
			return;
		}
		if (isJogavel(atual, peca)) {
			vista.setLayoutY(0);
			// Playable pieces are raised and take both a click, which plays directly, and a drag,
			// which drops on a side.
			vista.setOnMouseClicked(evento -> tocarSeNaoArrastou(peca, evento));
			vista.setCursor(Cursor.HAND);
			instalarArraste(vista, peca);
			return;
		}
		vista.setOpacity(OPACIDADE_BLOQUEADA);
	}

	/** Guarda o centro da peca jogada, no plano do tabuleiro, como origem da animacao. */
	private void memorizarOrigem(Node vista) {
		// Stored in board coordinates because animarEntrada works on the board panel.
		Point2D centro = vista.localToScene(
				vista.getBoundsInLocal().getCenterX(), vista.getBoundsInLocal().getCenterY());
		origemJogada = Optional.of(pnlTabuleiro.sceneToLocal(centro));
	}

	/** Anima a peca que entrou no tabuleiro, partindo da mao de quem jogou. */
	private void animarJogada(Optional<EstadoDomino> anterior, EstadoDomino novo) {
		// Animates only when exactly one piece joined the board. A larger centro means it went in
		// at the left end (index 0), otherwise at the right end; the player is the one whose turn
		// it was in the previous snapshot.
		if (anterior.isEmpty()) {
			return;
		}
		EstadoDomino antes = anterior.get();
		int tamanho = novo.tabuleiro().size();
		if (tamanho != antes.tabuleiro().size() + 1) {
			return;
		}
		int indice = novo.centro() > antes.centro() ? 0 : tamanho - 1;
		desenhoTabuleiro.animarEntrada(indice, localizarOrigemDaJogada(antes.vez()));
	}

	/**
	 * Quando o monte diminui, as pecas compradas voam do monte ate a mao de
	 * quem comprou, uma apos a outra.
	 */
	private void animarCompra(Optional<EstadoDomino> anterior, EstadoDomino novo) {
		// Only a shrinking stock triggers flights; each seat's growth in remaining pieces is the
		// number it bought, e.g. 4 to 6 means 2.
		if (anterior.isEmpty() || novo.monte() >= anterior.get().monte()) {
			return;
		}
		EstadoDomino antes = anterior.get();
		for (int posicao = 0; posicao < assentos.size(); posicao++) {
			Assento assento = assentos.get(posicao);
			Optional<Cadeira> cadeira = cadeiraNa(novo.cadeira(), posicao);
			int compradas = cadeira
					.map(dona -> novo.restantes(dona) - antes.restantes(dona))
					.orElse(0);
			if (compradas > 0) {
				voarCompradas(assento.mao(), compradas,
						posicao == 0 ? calcularLarguraDaMinhaPeca(assento.mao().getChildren().size()) : LARGURA_PECA_ADVERSARIA);
			}
		}
	}

	private void voarCompradas(Pane mao, int compradas, double largura) {
		// New pieces are the last children of the hand, so the newest `compradas` nodes are hidden
		// and reappear only as each flight lands.
		List<Node> chegadas = mao.getChildren()
				.subList(Math.max(0, mao.getChildren().size() - compradas), mao.getChildren().size());
		chegadas.forEach(peca -> peca.setVisible(false));
		VooDeCompra voo = new VooDeCompra(anchorpane);
		// All flights start from one fixed point inside the pile and end at each piece's center,
		// both in anchorpane coordinates.
		Point2D origem = localizarNaMesa(pnlMonte, 20, 35);
		for (int ordem = 0; ordem < chegadas.size(); ordem++) {
			Node peca = chegadas.get(ordem);
			Point2D destino = localizarNaMesa(peca, peca.getBoundsInLocal().getCenterX(), peca.getBoundsInLocal().getCenterY());
			voo.voar(new VooDeCompra.Trajeto(origem, destino, largura), ATRASO_COMPRA + ordem * INTERVALO_COMPRA,
					() -> peca.setVisible(true));
		}
	}

	private Point2D localizarNaMesa(Node no, double x, double y) {
		// Converts a point from a node's own space into anchorpane space through scene
		// coordinates.
		return anchorpane.sceneToLocal(no.localToScene(x, y));
	}

	private Point2D localizarOrigemDaJogada(Cadeira autora) {
		// Another player's piece starts from the center of that player's hand. My own starts from
		// the spot memorized on release, used once and then cleared, or from my hand's center when
		// none was stored.
		Point2D minha = localizarCentroNoTabuleiro(assentos.get(0).mao());
		if (autora != ambiente.cadeira()) {
			return localizarCentroNoTabuleiro(assentos.get(posicaoRelativa(autora)).mao());
		}
		Point2D origem = origemJogada.orElse(minha);
		origemJogada = Optional.empty();
		return origem;
	}

	private void tocarSeNaoArrastou(Peca peca, MouseEvent evento) {
		// A release after movement belongs to the drag, so the click is ignored.
		if (!evento.isStillSincePress()) {
			return;
		}
		memorizarOrigem((Node) evento.getSource());
		tocar(peca);
	}

	// Um arraste comeca como um toque e e confirmado pelo primeiro movimento
	// alem do limiar.

	private void instalarArraste(ImageView vista, Peca peca) {
		// Press stores the start, drag moves the piece, and release either plays it or sends it
		// back.
		vista.setOnMousePressed(evento -> pressionar(vista, evento));
		vista.setOnMouseDragged(evento -> arrastar(vista, peca, evento));
		vista.setOnMouseReleased(evento -> soltar(vista, peca, evento));
	}

	private void pressionar(ImageView vista, MouseEvent evento) {
		// Stored in the parent's coordinates so the offset can be used directly as translation.
		origemArraste = vista.getParent().sceneToLocal(evento.getSceneX(), evento.getSceneY());
		arrastando = false;
	}

	private void arrastar(ImageView vista, Peca peca, MouseEvent evento) {
		// Below the threshold nothing moves; past it the piece follows the pointer by translation,
		// and the nearest valid side is highlighted each move.
		Point2D atual = vista.getParent().sceneToLocal(evento.getSceneX(), evento.getSceneY());
		double deslocamentoX = atual.getX() - origemArraste.getX();
		double deslocamentoY = atual.getY() - origemArraste.getY();
		if (!arrastando && Math.hypot(deslocamentoX, deslocamentoY) < DESLOCAMENTO_MINIMO) {
			return;
		}
		if (!arrastando) {
			iniciarArraste(vista, peca);
		}
		vista.setTranslateX(deslocamentoX);
		vista.setTranslateY(deslocamentoY);
		desenhoTabuleiro.destacarAlvo(escolherLado(peca, evento));
	}

	private void iniciarArraste(ImageView vista, Peca peca) {
		// Starting a drag cancels any pending side question. toFront draws the piece over its
		// neighbors, and the possible targets appear on the board.
		arrastando = true;
		aguardandoLado = Optional.empty();
		boxLados.setVisible(false);
		vista.toFront();
		vista.setScaleX(ESCALA_ARRASTE);
		vista.setScaleY(ESCALA_ARRASTE);
		vista.setEffect(new DropShadow(18, Color.BLACK));
		desenhoTabuleiro.mostrarAlvos(listarLados(estado.orElseThrow(), peca));
	}

	private void soltar(ImageView vista, Peca peca, MouseEvent evento) {
		// Releasing without a confirmed drag does nothing here; the click handler handles it.
		if (!arrastando) {
			return;
		}
		arrastando = false;
		Optional<Lado> destino = escolherLado(peca, evento);
		desenhoTabuleiro.ocultarAlvos();
		// On a valid side the command is sent and the piece keeps its offset until the next state
		// redraws the hand; otherwise it slides back.
		if (destino.isPresent()) {
			memorizarOrigem(vista);
			canal.enviar(ComandoDomino.jogar(peca, destino.get()));
			return;
		}
		devolver(vista);
	}

	private void devolver(ImageView vista) {
		// Undoes the drag look, then animates the translation back to zero over DURACAO_VOLTA.
		vista.setEffect(null);
		vista.setScaleX(1);
		vista.setScaleY(1);
		TranslateTransition volta = new TranslateTransition(Duration.millis(DURACAO_VOLTA), vista);
		volta.setToX(0);
		volta.setToY(0);
		volta.play();
	}

	/**
	 * O alvo mais próximo de onde a peça foi solta. Soltar fora da mesa nao
	 * escolhe lado nenhum.
	 */
	private Optional<Lado> escolherLado(Peca peca, MouseEvent evento) {
		// Picks the valid side whose target center is closest to the pointer; empty outside the
		// margin or when no side fits.
		Point2D ponteiro = pnlTabuleiro.sceneToLocal(evento.getSceneX(), evento.getSceneY());
		if (isForaDaMesa(ponteiro)) {
			return Optional.empty();
		}
		return listarLados(estado.orElseThrow(), peca).stream()
				.min(Comparator.comparingDouble(lado -> desenhoTabuleiro.centroDoAlvo(lado).distance(ponteiro)));
	}

	private boolean isForaDaMesa(Point2D ponteiro) {
		// Bounds are the board's preferred size widened by MARGEM_SOLTAR on every side.
		boolean foraNaHorizontal = ponteiro.getX() < -MARGEM_SOLTAR || ponteiro.getX() > pnlTabuleiro.getPrefWidth() + MARGEM_SOLTAR;
		boolean foraNaVertical = ponteiro.getY() < -MARGEM_SOLTAR || ponteiro.getY() > pnlTabuleiro.getPrefHeight() + MARGEM_SOLTAR;
		return foraNaHorizontal || foraNaVertical;
	}

	private static List<Lado> listarLados(EstadoDomino atual, Peca peca) {
		// The first piece of a hand can only go right. Otherwise a side is offered when the piece
		// holds that end's number, so a piece may get both sides or none.
		if (atual.isTabuleiroVazio()) {
			return List.of(Lado.DIREITA);
		}
		return List.of(Lado.ESQUERDA, Lado.DIREITA).stream()
				.filter(lado -> peca.contem(lado == Lado.ESQUERDA ? atual.pontaEsquerda() : atual.pontaDireita()))
				.toList();
	}

	private static boolean isJogavel(EstadoDomino atual, Peca peca) {
		// Playability comes from the server's jogaveis list, matched with isIgual, not from the
		// ends.
		return atual.jogaveis().stream().anyMatch(peca::isIgual);
	}

	private void desenharMaosAdversarias(EstadoDomino atual) {
		Cadeira minha = atual.cadeira();
		// Starts at 1 because seat 0 is my own hand, drawn by desenharMinhaMao; seats with no
		// chair are emptied.
		for (int posicao = 1; posicao < assentos.size(); posicao++) {
			Pane painel = assentos.get(posicao).mao();
			Optional<Cadeira> dona = cadeiraNa(minha, posicao);
			if (dona.isPresent()) {
				desenharMaoAdversaria(atual, dona.get(), painel, posicao == POSICAO_PARCEIRO);
			} else {
				painel.getChildren().clear();
			}
		}
	}

	private void desenharMaoAdversaria(EstadoDomino atual, Cadeira dona, Pane painel, boolean horizontal) {
		// The across seat is laid out along the panel's width and the side seats along its height.
		// Pieces the server revealed are drawn face up; with none revealed, all restantes are
		// drawn as backs.
		painel.getChildren().clear();
		List<Peca> reveladas = atual.mao(dona);
		int quantidade = atual.restantes(dona);
		double passo = horizontal
				? calcularPasso(quantidade, LARGURA_PECA_ADVERSARIA, 44, painel.getPrefWidth())
				: calcularPasso(quantidade, 20, ESPACO_PECA_ADVERSARIA, painel.getPrefHeight());
		for (int posicao = 0; posicao < quantidade; posicao++) {
			ImageView vista = reveladas.isEmpty() ? PecaFx.verso(LARGURA_PECA_ADVERSARIA)
					: PecaFx.criar(reveladas.get(posicao), LARGURA_PECA_ADVERSARIA);
			posicionar(vista, posicao * passo, horizontal);
			painel.getChildren().add(vista);
		}
	}

	private static void posicionar(ImageView vista, double deslocamento, boolean horizontal) {
		// Only the axis of the layout moves; the other coordinate stays at its default.
		if (horizontal) {
			vista.setLayoutX(deslocamento);
		} else {
			vista.setLayoutY(deslocamento);
		}
	}

	private void desenharAcao(EstadoDomino atual) {
		// The button reads new match when ended, continue while waiting for a deal, and pass only
		// on my turn with no move; in every other case it is hidden.
		btnAcao.setVisible(true);
		if (atual.fase() == Fase.ENCERRADA) {
			btnAcao.setText(textos.getString("label.domino.novaPartida"));
			return;
		}
		if (atual.fase() == Fase.AGUARDANDO_DISTRIBUICAO) {
			btnAcao.setText(textos.getString("label.domino.continuar"));
			return;
		}
		if (atual.isMinhaVez() && atual.isSemJogada()) {
			btnAcao.setText(textos.getString("label.domino.passar"));
			return;
		}
		btnAcao.setVisible(false);
	}

	private String descrever(EstadoDomino atual) {
		// Status text follows the same phase order as the button: end of match, hand result, my
		// turn, then whose turn it is.
		if (atual.fase() == Fase.ENCERRADA) {
			return descreverFimDePartida(atual);
		}
		if (atual.fase() == Fase.AGUARDANDO_DISTRIBUICAO) {
			return descreverDesfecho(atual);
		}
		if (atual.isMinhaVez()) {
			return textos.getString(atual.isSemJogada() ? "message.domino.suaVezSemJogada" : "message.domino.suaVez");
		}
		return MessageFormat.format(textos.getString("message.domino.vezDe"), ambiente.nomear(atual.vez()));
	}

	// Uma frase por tipo de desfecho; o fim da partida acrescenta a frase de
	// vitoria ou de derrota.

	private String descreverDesfecho(EstadoDomino atual) {
		// One key per result type name, filled with {0} the winner's name (empty when there is
		// none) and {1} the points; with no result the text is empty.
		return atual.resultado()
				.map(resultado -> MessageFormat.format(
						texto("message.domino.desfecho." + resultado.tipo().name()),
						resultado.batedor().map(ambiente::nomear).orElse(""),
						resultado.pontos()))
				.orElse("");
	}

	private String descreverFimDePartida(EstadoDomino atual) {
		// Win or loss is judged by my own side's points, followed after the hand result.
		boolean venceu = atual.pontos(atual.cadeira().dupla()) >= PONTOS_VITORIA;
		String fim = texto(venceu ? "message.domino.fimPartida.vitoria" : "message.domino.fimPartida.derrota");
		return descreverDesfecho(atual) + " " + fim;
	}

	private void narrar(JsonObject mensagem) {
		// Only PASSAR and COMPRAR add a history line; other acao values add nothing here.
		String nome = ambiente.nomear(Cadeira.valueOf(mensagem.get("cadeira").getAsString()));
		if (mensagem.get("acao").getAsString().equals("PASSAR")) {
			historico(MessageFormat.format(textos.getString("message.domino.passou"), nome));
		}
		if (mensagem.get("acao").getAsString().equals("COMPRAR")) {
			historico(MessageFormat.format(
					textos.getString("message.domino.comprou"), nome, mensagem.get("quantidade").getAsInt()));
		}
	}

	private void conversar(JsonObject mensagem) {
		// The line goes to the history and the text also pops up in the author's seat balloon.
		Cadeira autora = Cadeira.valueOf(mensagem.get("cadeira").getAsString());
		String fala = mensagem.get("texto").getAsString();
		historico(ambiente.nomear(autora) + ": " + fala);
		baloes.get(posicaoRelativa(autora)).mostrar(fala);
	}

	/** A posição relativa da autora para decidir o balão que a representa. */
	private int posicaoRelativa(Cadeira cadeira) {
		// Individual mode maps me to seat 0 and anyone else across. Team mode counts the offset
		// from my chair: mine ordinal 3 and author ordinal 1 give (1 - 3 + 4) % 4 = 2; adding the
		// total keeps the remainder non-negative.
		if (isIndividual()) {
			return cadeira == ambiente.cadeira() ? 0 : POSICAO_PARCEIRO;
		}
		int total = Cadeira.values().length;
		return (cadeira.ordinal() - ambiente.cadeira().ordinal() + total) % total;
	}

	// Um balao por assento, na ordem dos assentos.

	private List<BalaoMesa> criarBaloes() {
		// Balloons follow the seat order: me, right, across, left.
		return List.of(
				new BalaoMesa(anchorpane,
						new BalaoMesa.Moldura("balao_voce.png", 690, 655, 200, 95)),
				new BalaoMesa(anchorpane,
						new BalaoMesa.Moldura("balao_oponente_direita.png", 810, 140, 190, 115)),
				new BalaoMesa(anchorpane,
						new BalaoMesa.Moldura("balao_parceiro.png", 700, 27, 200, 95)),
				new BalaoMesa(anchorpane,
						new BalaoMesa.Moldura("balao_oponente_esquerda.png", 40, 140, 190, 115)));
	}

	private void historico(String linha) {
		txtAreaHistorico.appendText(linha + "\n");
	}

	private void recusar(String motivo) {
		// Uses a localized text when the bundle has a key for the reason, otherwise shows the raw
		// reason.
		String chave = "message.domino.recusa." + motivo;
		lblMensagem.setText(textos.containsKey(chave) ? textos.getString(chave) : motivo);
	}

	private void falar() {
		// Trimmed text only; blank input sends nothing and keeps the field.
		String texto = txtBoxMensagem.getText().trim();
		if (texto.isEmpty()) {
			return;
		}
		canal.enviar(ComandoDomino.falar(texto));
		txtBoxMensagem.clear();
	}

	private void tocar(Peca peca) {
		// A click on an empty board plays right. A piece that fits two different ends asks which
		// one; otherwise definirLado picks the side.
		EstadoDomino atual = estado.orElseThrow();
		if (atual.isTabuleiroVazio()) {
			canal.enviar(ComandoDomino.jogar(peca, Lado.DIREITA));
			return;
		}
		if (isEncaixaNasDuasPontasDiferentes(atual, peca)) {
			perguntarLado(atual, peca);
			return;
		}
		canal.enviar(ComandoDomino.jogar(peca, definirLado(atual, peca)));
	}

	private static Lado definirLado(EstadoDomino atual, Peca peca) {
		// Right wins when the piece fits there; a piece fitting both ends gets here only when the
		// ends are equal, so either side gives the same board.
		if (peca.contem(atual.pontaDireita())) {
			return Lado.DIREITA;
		}
		return Lado.ESQUERDA;
	}

	private static boolean isEncaixaNasDuasPontasDiferentes(EstadoDomino atual, Peca peca) {
		// Ends 3 and 5 with piece 3-5 ask; ends 4 and 4 never ask, since both sides match the same
		// number.
		if (atual.pontaEsquerda() == atual.pontaDireita()) {
			return false;
		}
		return peca.contem(atual.pontaEsquerda()) && peca.contem(atual.pontaDireita());
	}

	private void perguntarLado(EstadoDomino atual, Peca peca) {
		// The button labels carry each end's number so the choice is visible.
		aguardandoLado = Optional.of(peca);
		btnEsquerda.setText(textos.getString("label.domino.esquerda") + " (" + atual.pontaEsquerda() + ")");
		btnDireita.setText(textos.getString("label.domino.direita") + " (" + atual.pontaDireita() + ")");
		boxLados.setVisible(true);
	}

	private void jogarNoLado(Lado lado) {
		// Sends only if a piece is waiting, and hides the box either way.
		aguardandoLado.ifPresent(peca -> canal.enviar(ComandoDomino.jogar(peca, lado)));
		aguardandoLado = Optional.empty();
		boxLados.setVisible(false);
	}

	/** Pede confirmacao antes de sair, com aviso proprio se a partida esta em andamento. */
	private void confirmarSaida() {
		// A match counts as in progress when there is a state not yet ENCERRADA; cancel just
		// closes the box.
		boolean emAndamento = estado.map(atual -> atual.fase() != Fase.ENCERRADA).orElse(false);
		String pergunta = emAndamento ? "message.domino.sairEmAndamento" : "message.domino.sair";
		caixaSaida.mostrar(textos.getString(pergunta),
				List.of(new CaixaEscolha.Opcao(textos.getString("label.cancelar"), "botao-neutro", () -> {
				}),
						new CaixaEscolha.Opcao(textos.getString("label.sair"), "botao-perigo", this::sair)));
	}

	private void sair() {
		// abandonar runs first so the server hears the exit and the channel closes before ambiente
		// leaves the table.
		abandonar();
		ambiente.sair();
	}
}
