/*
 * Drives the JavaFX client window. start builds an undecorated stage and shows the splash screen.
 * A background thread then either installs a newer release and relaunches, or starts the access,
 * session and background workers and moves on to login. Navigation methods load each FXML screen
 * once through carregarCena, keep its controller in a field, and on later calls show the stored
 * scene again. The single instance is published statically so controllers and workers can reach
 * the stage and navigation, and every shutdown path stops workers and exits the JVM.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.atualizacao.Atualizador;
import br.com.calrerix.jogos.atualizacao.Manifesto;
import br.com.calrerix.jogos.atualizacao.PastaAtualizacao;
import br.com.calrerix.jogos.atualizacao.ReinicioAplicacao;
import br.com.calrerix.jogos.cartas.cacheta.CachetaFachada;
import br.com.calrerix.jogos.cartas.configuracao.Parametro;
import br.com.calrerix.jogos.cartas.domino.DominoFachada;
import br.com.calrerix.jogos.cartas.domino.servidor.ComandoDomino;
import br.com.calrerix.jogos.cartas.exception.IniciarException;
import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.form.EntrouSalaForm;
import br.com.calrerix.jogos.cartas.form.SaiuSalaForm;
import br.com.calrerix.jogos.cartas.thread.AcessoThread;
import br.com.calrerix.jogos.cartas.thread.BackGroundThread;
import br.com.calrerix.jogos.cartas.thread.SessaoThread;
import br.com.calrerix.jogos.cartas.transmissao.ProcessamentoEnvio;
import br.com.calrerix.jogos.cartas.transmissao.ProcessamentoRecebimento;
import br.com.calrerix.jogos.cartas.truco.TrucoFachada;
import br.com.calrerix.jogos.cartas.truco.servidor.AmbienteMesa;
import br.com.calrerix.jogos.cartas.truco.servidor.Canal;
import br.com.calrerix.jogos.cartas.truco.servidor.ComandoMesa;
import br.com.calrerix.jogos.cartas.truco.servidor.ConexaoMesa;
import br.com.calrerix.jogos.cartas.truco.servidor.ConexaoPersistente;
import br.com.calrerix.jogos.cartas.truco.servidor.OuvinteMesa;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.cartas.util.ImagemFx;
import br.com.calrerix.jogos.domino.Modalidade;
import br.com.calrerix.jogos.quebratijolo.Config;
import br.com.calrerix.jogos.quebratijolo.view.QuebraTijoloView;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.ws.ConsumoRestSingleton;
import br.com.calrerix.lib.excecao.ConexaoEjbException;
import br.com.calrerix.lib.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.UnaryOperator;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.event.EventHandler;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.fxml.JavaFXBuilderFactory;
import javafx.scene.Group;
import javafx.scene.Scene;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.WindowEvent;

import javax.swing.JOptionPane;

public final class Aplicacao {

	/**
	 * Backs the delayed executor handed to ConexaoPersistente, so any work submitted to it starts
	 * three seconds later.
	 */
	private static final long SEGUNDOS_PARA_RECONECTAR = 3;

    /**
     * Period of conexao::bater: the first beat comes 5 seconds after a table connects, then one
     * every 5 seconds.
     */
    private static final long SEGUNDOS_ENTRE_BATIDAS = 5;

    /**
     * One daemon thread, so beats run one at a time and the scheduler never keeps the JVM alive on
     * its own.
     */
    private final ScheduledExecutorService batimento =
            Executors.newSingleThreadScheduledExecutor(Thread.ofPlatform().daemon().factory());

    /**
     * Starts as an already completed future so the first conectarMesa can call cancel without a
     * null check.
     */
    private Future<?> batidas = CompletableFuture.completedFuture(null);

	/**
	 * Assigned at the start of start; null until then.
	 */
	private static Aplicacao instancia;
	public static Aplicacao getInstancia() {
		return instancia;
	}

	private static Stage stage;
	public Stage getStage() {
		return stage;
	}
	
	/**
	 * Named launch parameters such as "Automatico", "Jogo", "Mesa" and "Cadeira"; after
	 * resetParametros sets this to null, getParametroExterno returns an empty string for every
	 * key.
	 */
	private Map<String, String> parametrosExterno;

	/**
	 * Assigned only in the iniciarServicos step of gotoSplash, which runs once the update check
	 * decides not to restart; the shutdown methods dereference them.
	 */
	private AcessoThread acesso;
	private SessaoThread sessao;
	private BackGroundThread backGround;
	private volatile boolean comunicacaoInterrompida;

	/**
	 * Only scale is applied, to every page carregarCena loads; 1.0 keeps the FXML's own size.
	 */
	private final double opacity = 1.0;
	private final double scale = 1.0;
	private final double posicaoX = 0.0;
	private final double posicaoY = 0.0;

	/**
	 * Each view is created by its goto method on first use and its scene reused afterwards, except
	 * login and Quebra Tijolo, which are rebuilt on every call.
	 */
	private SplashView splashView;
	private LoginView loginView;
	private JogoView jogoView;
	private Sala4MesaView sala4MesaView;
	private MesaTrucoServidorView mesaTrucoServidorView;
	private MesaDominoServidorView mesaDominoServidorView;
	private MesaCachetaView mesaCachetaView;
	private QuebraTijoloView quebraTijoloView;

	/**
	 * Scene position of the last press, subtracted while dragging so the same point stays under
	 * the cursor: press at scene (40, 10), drag to screen (540, 310), and the stage moves to (500,
	 * 300).
	 */
	private double mouseDragOffsetX = 0.0;
	private double mouseDragOffsetY = 0.0;

	/* Controla se a cena sera centralizada na tela apos a mudanca. **/
	private boolean centralizarCena = true;


	/**
	 * Full shutdown used by the close handler and erroComunicacao. The seat is cleared on the
	 * server before messaging stops, and System.exit in sair means nothing after this call runs.
	 */
	public void encerrar() {
		interromperAcesso();
		liberarCadeira();
		abandonarMesaServidor();
		interromperComunicacao();
		sair();
	}

	private void abandonarMesaServidor() {
		if (mesaTrucoServidorView != null) {
			mesaTrucoServidorView.abandonar();
		}
		if (mesaDominoServidorView != null) {
			mesaDominoServidorView.abandonar();
		}
	}

	/**
	 * Used when the session was taken over by another login: the seat is not released and the
	 * table is not abandoned, only the workers stop before a notice and exit.
	 */
	public void encerrarPorOutroAcesso() {
		interromperAcesso();
		interromperComunicacao();
		avisarOutroAcesso();
		sair();
	}

	private void interromperAcesso() {
		Log.gerar("Interrompendo processo em segundo plano... Acesso");
		if (this.acesso != null) {
			this.acesso.interromper();
		}

		if (this.sessao != null) {
			this.sessao.interromper();
		}
	}

	private void interromperComunicacao() {
		comunicacaoInterrompida = true;
		Log.gerar("Interrompendo processo em segundo plano... BackGround");
		// Each messaging stop below sits in its own try, so a failure stopping envio still lets
		// recebimento stop.
		if (this.backGround != null) {
			this.backGround.interromper();
		}

		Log.gerar("Interrompendo processo em segundo plano... ProcessamentoEnvio");
		try {
			ProcessamentoEnvio.getInstancia().interromper();
		} catch (Exception ex) {
			Log.gerar(ex);
		}

		Log.gerar("Interrompendo processo em segundo plano... ProcessamentoRecebimento");
		try {
			ProcessamentoRecebimento.getInstancia().interromper();
		} catch (Exception ex) {
			Log.gerar(ex);
		}
	}

	/**
	 * Automated runs exit without any dialog; otherwise the text comes from the bundle.jogo
	 * resource bundle.
	 */
	private void avisarOutroAcesso() {
		if (parametrosExterno.containsKey("Automatico")) {
			return;
		}
		ResourceBundle textos = ResourceBundle.getBundle("bundle.jogo");
		new AvisoView(textos.getString("message.sessao.substituida")).mostrar(stage);
	}

	/**
	 * Platform.exit ends the FX toolkit; System.exit then ends every remaining thread and runs the
	 * hook registered in avisarSaidaAoEncerrar.
	 */
	private void sair() {
		Platform.exit();
		System.exit(0);
	}

	/**
	 * Only a player with id above zero gets an update; zeros for game, table and chair clear that
	 * player's access record.
	 */
	private void liberarCadeira() {
		long jogadorId = JogadorSingleton.getInstancia().getId();
		if (jogadorId > 0) {
			ConsumoRestSingleton.getInstancia().atualizaAcesso(jogadorId, 0, 0, 0);
		}
	}

	/**
	 * A separate undecorated stage is created and stored in the static field; any exception during
	 * setup is only logged.
	 */
	public void start(Stage primaryStage, Application.Parameters parameters) {
		instancia = this;
		Log.gerar("Verificando ambiente");

		this.parametrosExterno = parameters.getNamed();

		try {
			stage = new Stage(StageStyle.UNDECORATED);

			// Leaves the chair if seated (mesaId not 0) and announces leaving the room, when a room
			// was entered (before that there is no facade), and shuts down from any screen.
			EventHandler<WindowEvent> closeRequet = t -> {
				if (JogoFachada.getInstancia() != null) {
					if (JogoFachada.getInstancia().getMesaId() != 0) {
						try {
							JogoFachada.getInstancia().levantarCadeira();
						} catch (ConexaoEjbException ex) {
							Log.gerar(ex);
						}
					}
					ProcessamentoEnvio.getInstancia().enviar(new SaiuSalaForm());
				}
				encerrar();
			};
			stage.setOnCloseRequest(closeRequet);
			// The hook only sends SaiuSalaForm when "Automatico" was passed.
			avisarSaidaAoEncerrar();

			stage.getIcons().add(ImagemFx.getInstancia().getImgIcone());
			stage.setTitle("Baralho Jogos OnLine");

			// The raw arguments are kept so a relaunch after an update receives the same ones.
			gotoSplash(parameters.getRaw());
			stage.show();
			stage.centerOnScreen();
		} catch (Exception ex) {
			Log.gerar(ex);
		}
	}

	private void avisarSaidaAoEncerrar() {
		Runtime.getRuntime().addShutdownHook(new Thread(this::avisarSaidaDoBot));
	}

	private void avisarSaidaDoBot() {
		// Com a mensageria já parada (encerrar), o envio falharia e o erro chamaria System.exit dentro do gancho.
		if (parametrosExterno.containsKey("Automatico") && !comunicacaoInterrompida) {
			ProcessamentoEnvio.getInstancia().enviar(new SaiuSalaForm());
		}
	}

	/**
	 * The splash is loaded on the FX thread, while the update check and worker start-up run on a
	 * new thread; the switch to login is posted back with runLater and handed to the splash to run
	 * when it finishes.
	 */
	private void gotoSplash(List<String> argumentos) {
		try {
			splashView = (SplashView) carregarCena(SplashView.class);

			Runnable iniciarServicos = () -> {
				Log.gerar("Iniciando processo em segundo plano... Acesso");
				acesso = new AcessoThread();
				acesso.iniciar();

				sessao = new SessaoThread();
				sessao.iniciar();

				Log.gerar("Iniciando processo em segundo plano... BackGround");
				backGround = new BackGroundThread();
				backGround.iniciar();

				Platform.runLater(() -> splashView.executarAoConcluir(this::gotoLogin));
			};

			new Thread(() -> atualizarOuIniciar(argumentos, iniciarServicos)).start();

		} catch (Exception ex) {
			Log.gerar(ex);
		}
	}

	/**
	 * Three outcomes: no newer release runs iniciarServicos on this thread; a release installed
	 * and relaunched exits on the FX thread; a failed install makes the filter false, so
	 * iniciarServicos runs and this instance carries on.
	 */
	private void atualizarOuIniciar(List<String> argumentos, Runnable iniciarServicos) {
		Atualizador atualizador = Atualizador.padrao();
		atualizador.consultarNovidade("1.4.4")
				.filter(novidade -> isNovaVersaoAberta(atualizador, novidade, argumentos))
				.ifPresentOrElse(novidade -> Platform.runLater(Aplicacao::fecharParaReiniciar), iniciarServicos);
	}

	/**
	 * Shows the download on the splash and forwards each progress fraction to it on the FX thread.
	 * Returns true only after the new instance has been launched.
	 */
	private boolean isNovaVersaoAberta(Atualizador atualizador, Manifesto novidade, List<String> argumentos) {
		Platform.runLater(() -> splashView.mostrarDownload(novidade.versao()));

		try {
			atualizador.instalar(novidade, fracao -> Platform.runLater(() -> splashView.atualizarDownload(fracao)));
			ReinicioAplicacao.abrirNovaInstancia(argumentos);
			return true;
		} catch (IOException ex) {
			Log.gerar(ex);
			return false;
		}
	}

	/**
	 * Static so it can be passed as a method reference to runLater.
	 */
	private static void fecharParaReiniciar() {
		Platform.exit();
		System.exit(0);
	}

	/**
	 * Sending starts before receiving; an IniciarException from either stops the sequence and
	 * reaches the caller.
	 */
	public void conectarMensageria() throws IniciarException {
		ProcessamentoEnvio.getInstancia().iniciar();
		ProcessamentoRecebimento.getInstancia().iniciar();
	}

	/**
	 * The first call loads JogoView and turns centering off, so later screens keep the window
	 * where it is. A "Jogo" parameter then enters that room directly; an unknown value enters
	 * none. Later calls only show the stored scene again.
	 */
	public void gotoJogo() {

		Log.gerar("inicio");

		if (this.jogoView != null) {
			Transicao.exibir(stage, this.jogoView.getScene());
			return;
		} else {
			this.jogoView = (JogoView) carregarCena(JogoView.class);
			centralizarCena = false;

			if (!getParametroExterno("Jogo").isEmpty()) {
				switch (getParametroExterno("Jogo")) {
					case "Truco":
						entrarSalaTruco();
						break;
					case "TrucoMineiro":
						entrarSalaTrucoMineiro();
						break;
					case "Cacheta":
						entrarSalaCacheta();
						break;
					case "Domino":
						entrarSalaDomino();
						break;
					case "DominoIndividual":
						entrarSalaDominoIndividual();
						break;
				}
			}

		}

		Log.gerar("fim");
	}

	public void gotoLogin() {
		loginView = (LoginView) carregarCena(LoginView.class);
		PastaAtualizacao.padrao().confirmarFuncionamento();
	}

	/**
	 * A new table connection is opened on every call, whether the view is new or reused.
	 */
	public void gotoMesaTruco() {
		if (mesaTrucoServidorView == null) {
			mesaTrucoServidorView = (MesaTrucoServidorView) carregarCena(MesaTrucoServidorView.class);
		} else {
			Transicao.exibir(stage, mesaTrucoServidorView.getScene());
		}

		AmbienteMesa ambiente = new AmbienteMesaJogo(JogoFachada.getInstancia());
		conectarMesa(mesaTrucoServidorView, ambiente, "/truco/" + ambiente.variante(), ComandoMesa::entrar);
	}

	/**
	 * Same connection as the truco table, at /domino/ with the modality in place of the variant.
	 */
	public void gotoMesaDomino() {
		if (mesaDominoServidorView == null) {
			mesaDominoServidorView = (MesaDominoServidorView) carregarCena(MesaDominoServidorView.class);
		} else {
			Transicao.exibir(stage, mesaDominoServidorView.getScene());
		}

		Modalidade modalidade = JogoFachada.getJogoType() == JogoType.DOMINO_INDIVIDUAL ? Modalidade.INDIVIDUAL
				: Modalidade.DUPLAS;
		conectarMesa(mesaDominoServidorView, new AmbienteMesaJogo(JogoFachada.getInstancia()), "/domino/" + modalidade,
				ComandoDomino::entrar);
	}

	/**
	 * Only the leading "http" is replaced, so http becomes ws and https becomes wss.
	 * "/ServicoRest" becomes the game's path ("/truco/PAULISTA", "/domino/DUPLAS"), and table and
	 * chair follow as path segments; entrada builds the first message from the token.
	 */
	private void conectarMesa(TelaMesaServidor view, AmbienteMesa ambiente, String jogo, UnaryOperator<String> entrada) {
		String endereco = Parametro.SERVICO_REST.replaceFirst("^http", "ws").replace("/ServicoRest", jogo)
				+ "/" + ambiente.mesa() + "/" + ambiente.cadeira();
		// Callbacks arrive off the FX thread, so both are posted to the view with runLater.
		OuvinteMesa tela = new OuvinteMesa() {
			@Override
			public void receber(String mensagem) {
				Platform.runLater(() -> view.receber(mensagem));
			}

			@Override
			public void desconectar() {
				Platform.runLater(view::desconectar);
			}
		};
		// The lambda is how ConexaoPersistente opens a channel: each call opens a ConexaoMesa to
		// the same address and sends the entry command.
		ConexaoPersistente conexao = new ConexaoPersistente(
				ouvinte -> entrarNaMesa(URI.create(endereco), ouvinte, entrada),
				tela,
				CompletableFuture.delayedExecutor(SEGUNDOS_PARA_RECONECTAR, TimeUnit.SECONDS));
		// The view receives the connection before conectar, so it already holds it when the first
		// message can arrive.
		view.abrir(ambiente, conexao);
		conexao.conectar();
		// The previous table's beats are cancelled without interrupting one in progress, so only
		// the newest connection keeps being pinged.
		this.batidas.cancel(false);
		this.batidas = this.batimento.scheduleAtFixedRate(conexao::bater, SEGUNDOS_ENTRE_BATIDAS,
				SEGUNDOS_ENTRE_BATIDAS, TimeUnit.SECONDS);
	}

	private static Canal entrarNaMesa(URI endereco, OuvinteMesa ouvinte, UnaryOperator<String> entrada) {
		ConexaoMesa conexao = ConexaoMesa.abrir(endereco, ouvinte);
		// The player's token from ConsumoRestSingleton is the first message on every new channel.
		conexao.enviar(entrada.apply(ConsumoRestSingleton.getInstancia().consultarToken()));
		return conexao;
	}

	public void gotoMesaCacheta() {
		if (mesaCachetaView != null) {
			// A reused view gets its controller's initialize re-run with no location or resources
			// before being shown.
			mesaCachetaView.initialize(null, null);
			Transicao.exibir(stage, mesaCachetaView.getScene());
		} else {
			mesaCachetaView = (MesaCachetaView) carregarCena(MesaCachetaView.class);
			mesaCachetaView.getTxtboxMensagem().requestFocus();
		}
	}

	public Sala4MesaView getSala4MesaView() {
		return this.sala4MesaView;
	}

	public JogoView getJogoView() {
		return jogoView;
	}

	public MesaCachetaView getMesaCachetaView() {
		return mesaCachetaView;
	}

	public QuebraTijoloView getQuebraTijoloView() {
		return quebraTijoloView;
	}

	/**
	 * On first load, "Mesa" and "Cadeira" seat the player at once: Mesa "3" and Cadeira "2" give
	 * sentarCadeira(3, CADEIRA2). A non-numeric Mesa throws NumberFormatException, and an unknown
	 * chair name throws IllegalArgumentException from valueOf.
	 */
	public void gotoSala4Mesa() {
		if (sala4MesaView != null) {
			sala4MesaView.atualizarJogo();
			Transicao.exibir(stage, sala4MesaView.getScene());
			this.cursorNormal();
		} else {
			sala4MesaView = (Sala4MesaView) carregarCena(Sala4MesaView.class);
			sala4MesaView.getTxtboxMensagem().requestFocus();

			if (!getParametroExterno("Mesa").isEmpty()) {
				int mesa = Integer.valueOf(getParametroExterno("Mesa"));
				CadeiraMesaType cadeiraMesaType = CadeiraMesaType.valueOf("CADEIRA" + getParametroExterno("Cadeira"));

				JogoFachada.getInstancia().sentarCadeira(mesa, cadeiraMesaType);
			}
		}
	}

	/**
	 * Builds its scene in code rather than from FXML; any failure is only logged.
	 */
	public void gotoQuebraTijolo() {
		try {
			Config.initialize();

			Group root = new Group();
			quebraTijoloView = new QuebraTijoloView(root);

			Scene scene = new Scene(root);
			scene.setFill(Color.BLACK);
			stage.setScene(scene);

			quebraTijoloView.changeState(0);

			JogoFachada.setJogoType(JogoType.QUEBRA_TIJOLO);
			stage.show();
		} catch (Exception ex) {
			Log.gerar(ex);
		}
	}

	/**
	 * Never returns null: a missing map or key gives an empty string.
	 */
	public String getParametroExterno(String chave) {
		if (parametrosExterno == null) {
			return "";
		}

		String retorno = parametrosExterno.get(chave);
		if (retorno == null) {
			return "";
		} else {
			return retorno;
		}
	}

	public void resetParametros() {
		this.parametrosExterno = null;
	}

	public void cursorNormal() {
	}

	public void cursorWait() {
	}

	/**
	 * Order matters: atualizaAcesso and carregaListaJogador read the type and facade set just
	 * before, with table 0 and chair NENHUM. Truco also clears the player list before refilling
	 * it.
	 */
	public void entrarSalaTruco() {
		JogoFachada.setJogoType(JogoType.TRUCO);
		JogoFachada.setInstancia(new TrucoFachada(0, CadeiraMesaType.NENHUM));
		JogoFachada.getInstancia().getListaJogadores().clear();
		ConsumoRestSingleton.getInstancia().atualizaAcesso(JogadorSingleton.getInstancia().getId(),
				JogoFachada.getJogoType().ordinal(), JogoFachada.getInstancia().getMesaId(),
				JogoFachada.getInstancia().getCadeiraMesaType().ordinal());
		JogoFachada.getInstancia().getListaJogadores().addAll(ConsumoRestSingleton.getInstancia()
				.carregaListaJogador(JogoFachada.getJogoType().ordinal()));
		ProcessamentoEnvio.getInstancia().enviar(new EntrouSalaForm());

		gotoSala4Mesa();
	}

	/**
	 * Same sequence as entrarSalaTruco, but with the TRUCO_MINEIRO type.
	 */
	public void entrarSalaTrucoMineiro() {
		JogoFachada.setJogoType(JogoType.TRUCO_MINEIRO);
		JogoFachada.setInstancia(new TrucoFachada(0, CadeiraMesaType.NENHUM));
		ConsumoRestSingleton.getInstancia().atualizaAcesso(JogadorSingleton.getInstancia().getId(),
				JogoFachada.getJogoType().ordinal(), JogoFachada.getInstancia().getMesaId(),
				JogoFachada.getInstancia().getCadeiraMesaType().ordinal());
		JogoFachada.getInstancia().getListaJogadores().addAll(ConsumoRestSingleton.getInstancia()
				.carregaListaJogador(JogoFachada.getJogoType().ordinal()));
		ProcessamentoEnvio.getInstancia().enviar(new EntrouSalaForm());

		gotoSala4Mesa();
	}

	/**
	 * Same sequence with a CachetaFachada and the CACHETA type.
	 */
	public void entrarSalaCacheta() {
		JogoFachada.setJogoType(JogoType.CACHETA);
		JogoFachada.setInstancia(new CachetaFachada(0, CadeiraMesaType.NENHUM));
		ConsumoRestSingleton.getInstancia().atualizaAcesso(JogadorSingleton.getInstancia().getId(),
				JogoFachada.getJogoType().ordinal(), JogoFachada.getInstancia().getMesaId(),
				JogoFachada.getInstancia().getCadeiraMesaType().ordinal());
		JogoFachada.getInstancia().getListaJogadores().addAll(ConsumoRestSingleton.getInstancia()
				.carregaListaJogador(JogoFachada.getJogoType().ordinal()));

		ProcessamentoEnvio.getInstancia().enviar(new EntrouSalaForm());
		gotoSala4Mesa();
	}

	/**
	 * Same sequence with a DominoFachada and the DOMINO type.
	 */
	public void entrarSalaDomino() {
		entrarSalaDomino(JogoType.DOMINO);
	}

	public void entrarSalaDominoIndividual() {
		entrarSalaDomino(JogoType.DOMINO_INDIVIDUAL);
	}

	private void entrarSalaDomino(JogoType jogoType) {
		JogoFachada.setJogoType(jogoType);
		JogoFachada.setInstancia(new DominoFachada(0, CadeiraMesaType.NENHUM));
		ConsumoRestSingleton.getInstancia().atualizaAcesso(JogadorSingleton.getInstancia().getId(),
				JogoFachada.getJogoType().ordinal(), JogoFachada.getInstancia().getMesaId(),
				JogoFachada.getInstancia().getCadeiraMesaType().ordinal());
		JogoFachada.getInstancia().getListaJogadores().addAll(ConsumoRestSingleton.getInstancia()
				.carregaListaJogador(JogoFachada.getJogoType().ordinal()));

		ProcessamentoEnvio.getInstancia().enviar(new EntrouSalaForm());
		gotoSala4Mesa();
	}

	/**
	 * The dialog has no parent window. Once it returns, encerrar ends the program.
	 */
	public void erroComunicacao(Exception ex) {
		Log.gerar(ex);
		JOptionPane.showMessageDialog(null,
				"Problema de conexão com servidor. \n\n" + "Verifique sua conexão com a internet!", "Erro de Conexão",
				JOptionPane.ERROR_MESSAGE, null);
		encerrar();
	}

	/**
	 * Shows the loaded scene on the stage by default.
	 */
	private Initializable carregarCena(Class<? extends BaseFxml> classeFxml) {
		return carregarCena(classeFxml, true);
	}

	/**
	 * Returns the FXML controller, or null after printing the stack trace if anything fails, so
	 * callers' casts then hold null.
	 */
	private Initializable carregarCena(Class<? extends BaseFxml> classeFxml, boolean mostraScene) {
		Log.gerar("inicio");
		try {
			Log.gerar("### CRIANDO ===>>> " + classeFxml.getName());

			// Load root layout from fxml file.
			FXMLLoader loader = new FXMLLoader();

			// The simple class name picks the file, e.g. LoginView loads "/view/LoginView.fxml";
			// MesaTrucoServidorView names its own file instead.
			String arquivoFxml = "/view/" + classeFxml.getSimpleName().replace(".", "/") + ".fxml";
			if (classeFxml == MesaTrucoServidorView.class) {
				arquivoFxml = "/view/" + MesaTrucoServidorView.arquivoFxml();
			}

			InputStream in = Aplicacao.class.getResourceAsStream(arquivoFxml);

			loader.setBuilderFactory(new JavaFXBuilderFactory());
			loader.setLocation(Aplicacao.class.getResource(arquivoFxml));
			loader.setResources(ResourceBundle.getBundle("bundle.jogo"));
			AnchorPane page;
			try {
				// The stream is closed in finally even when loading fails.
				page = (AnchorPane) loader.load(in);
			} finally {
				in.close();
			}

			// Make sure that the entire application scales with the stage.
			Log.gerar("Scale = " + scale);
			page.setScaleX(scale);
			page.setScaleY(scale);
			page.layout();
			page.requestFocus();

			QuadroEscalavel paiPage = new QuadroEscalavel(page);
			Scene scene = new Scene(paiPage);

			if (mostraScene) {
				Transicao.exibir(stage, scene);
				stage.sizeToScene();
			}

			if (centralizarCena) {
				stage.centerOnScreen();
			}

			// The controller must extend BaseFxml; it gets the scene and this application so it
			// can navigate.
			final Initializable initializable = (Initializable) loader.getController();
			((BaseFxml) initializable).setScene(scene);
			((BaseFxml) initializable).setApp(this);

			// Key releases on the page go to the controller's shortcut handling.
			page.setOnKeyReleased(new EventHandler<KeyEvent>() {
				@Override
				public void handle(final KeyEvent keyEvent) {
					((BaseFxml) initializable).processarTeclasAtalho(page, keyEvent);
				}
			});

			// Com Ctrl pressionado, arrastar a cena move a janela.
			page.setOnMousePressed(new EventHandler<MouseEvent>() {
				// Records where the press happened so the drag handler can keep that offset.
				@Override
				public void handle(MouseEvent event) {
					mouseDragOffsetX = event.getSceneX();
					mouseDragOffsetY = event.getSceneY();
				}
			});
			// Drags without Ctrl are ignored, so ordinary clicks and drags reach the controls
			// unchanged.
			page.setOnMouseDragged(new EventHandler<MouseEvent>() {
				@Override
				public void handle(MouseEvent event) {
					if (!event.isControlDown()) {
						return;
					}
					Aplicacao.getInstancia().getStage().setX(event.getScreenX() - mouseDragOffsetX);
					Aplicacao.getInstancia().getStage().setY(event.getScreenY() - mouseDragOffsetY);
				}
			});

			Log.gerar("fim");
			return initializable;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

}
