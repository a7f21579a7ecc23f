/*
 * Drives the JavaFX client: it builds one undecorated Stage, starts the background threads and
 * message processors, and swaps scenes as the player moves from splash to login, game list, room,
 * table or the brick game. Scenes built from FXML go through carregarCena, which links each
 * controller to this object and wires shortcut keys and Ctrl-drag moving; most views are cached in
 * fields and reused on later visits. start must run first because it sets the static instancia and
 * stage that the other methods and the controllers use. Named launch parameters can take the
 * player straight into a room and seat.
 */
package br.com.calrerix.jogos.view;

import br.com.calrerix.jogos.exception.IniciarException;
import br.com.calrerix.jogos.fachada.CachetaFachada;
import br.com.calrerix.jogos.fachada.JogoFachada;
import br.com.calrerix.jogos.fachada.TrucoFachada;
import br.com.calrerix.jogos.form.EntrouSalaForm;
import br.com.calrerix.jogos.form.SaiuSalaForm;
import br.com.calrerix.jogos.quebratijolo.Config;
import br.com.calrerix.jogos.quebratijolo.view.QuebraTijoloView;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.thread.AcessoThread;
import br.com.calrerix.jogos.thread.BackGroundThread;
import br.com.calrerix.jogos.transmissao.ProcessamentoEnvio;
import br.com.calrerix.jogos.transmissao.ProcessamentoRecebimento;
import br.com.calrerix.jogos.type.CadeiraMesaType;
import br.com.calrerix.jogos.type.JogoType;
import br.com.calrerix.jogos.util.ImagemFx;
import br.com.calrerix.jogos.ws.ConsumoRestSingleton;
import br.com.calrerix.lib.excecao.ConexaoEjbException;
import br.com.calrerix.lib.util.Log;
import br.com.calrerix.lib.util.NavegadorWeb;

import java.io.InputStream;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.event.EventHandler;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.fxml.JavaFXBuilderFactory;
import javafx.scene.Group;
import javafx.scene.Parent;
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
     * Set in start; getInstancia returns null until then.
     */
    private static Aplicacao instancia;
    private static Stage stage;

    /**
     * Named launch parameters captured in start; null after resetParametros.
     */
    private Map<String, String> parametrosExterno;

    // Threads
    private AcessoThread acesso;
    private BackGroundThread backGround;
    private final double opacity = 1.0;
    private final double scale = 1.0;
    private final double posicaoX = 0.0;
    private final double posicaoY = 0.0;
    // Cenas
    private SplashView splashView;
    private LoginView loginView;
    private JogoView jogoView;
    private Sala4MesaView sala4MesaView;
    private MesaTrucoView mesaTrucoView;
    private MesaCachetaView mesaCachetaView;
    private QuebraTijoloView quebraTijoloView;
    /**
     * Scene coordinates of the last mouse press, used by the Ctrl-drag handler to keep the grabbed
     * point under the pointer.
     */
    private double mouseDragOffsetX = 0;
    private double mouseDragOffsetY = 0;
    /**
     * While true, each scene loaded by carregarCena recentres the stage; gotoJogo clears it so
     * later scenes keep the current window position.
     */
    private boolean centralizarCena = true;

    public static Aplicacao getInstancia() {
        return instancia;
    }

    public Stage getStage() {
        return stage;
    }

    /**
     * Each stop is logged before it runs, and the two processor stops sit in their own try blocks
     * so a failure in one still lets the other stop and the process exit; System.exit(0) ends the
     * JVM even if non-daemon threads are still running.
     */
    public void encerrar() {
        Log.gerar("Interrompendo processo em segundo plano... Acesso");
        if (acesso != null) {
            acesso.interromper();
        }
        Log.gerar("Interrompendo processo em segundo plano... BackGround");
        if (backGround != null) {
            backGround.interromper();
        }
        Log.gerar("Interrompendo processo em segundo plano... ProcessamentoEnvio");
        try {
            ProcessamentoEnvio.getInstancia().interromper();
        }
        catch (Exception ex) {
            Log.gerar(ex);
        }
        Log.gerar("Interrompendo processo em segundo plano... ProcessamentoRecebimento");
        try {
            ProcessamentoRecebimento.getInstancia().interromper();
        }
        catch (Exception ex) {
            Log.gerar(ex);
        }
        Platform.exit();
        System.exit(0);
    }

    public void start(Stage primaryStage, Application.Parameters parameters) {
        Parent root;

        instancia = this;
        Log.gerar("Verificando ambiente");
        parametrosExterno = parameters.getNamed();
        try {
            // With no system title bar, moving the window relies on the Ctrl-drag handler set in
            // carregarCena.
            stage = new Stage(StageStyle.UNDECORATED);
            stage.setX(0);
            stage.setY(0);

            // On window close: in the brick game nothing is done; otherwise the player leaves any
            // seat (mesaId not 0), the server is told the player left, and the application shuts
            // down. A connection failure while leaving the seat is only logged, so the exit still
            // happens.
            EventHandler<WindowEvent> closeRequet = evento -> {

                if (JogoFachada.getJogoType() == JogoType.QUEBRA_TIJOLO) {
                    return;
                }

                if (JogoFachada.getInstancia().getMesaId() != 0) {
                    try {
                        JogoFachada.getInstancia().levantarCadeira();
                    }
                    catch (ConexaoEjbException ex) {
                        Log.gerar(ex);
                    }
                }
                // Notifica o servidor que estou saindo do aplicativo.
                ProcessamentoEnvio.getInstancia().enviar(new SaiuSalaForm());

                encerrar();
            };
            stage.setOnCloseRequest(closeRequet);
            stage.getIcons().add(ImagemFx.getInstancia().getImgIcone());
            stage.setTitle("Salao de Cartas");
            stage.sizeToScene();
            stage.centerOnScreen();
            // criando a inicial
            root = (Parent) FXMLLoader.load(SplashView.class.getResource("/view/SplashView.fxml"));
            Scene scene = new Scene(root);
            stage.setScene(scene);
            stage.show();

            // Carrega Scene inicial
            gotoSplash();
            stage.show();
        } catch (Exception ex) {
            Log.gerar(ex);
        }
    }

    /**
     * The background work runs on a new thread so the FX thread stays free to paint the splash.
     * The login scene is requested through Platform.runLater because scene changes must happen on
     * the FX application thread, and only after all four services have been started; a failed
     * processor start is logged and login still opens.
     */
    private void gotoSplash() {

        try {
            splashView = (SplashView) carregarCena(SplashView.class);
            Runnable runnable = () -> {
                Log.gerar("Iniciando processo em segundo plano... Acesso");
                acesso = new AcessoThread();
                acesso.iniciar();
                Log.gerar("Iniciando processo em segundo plano... BackGround");
                backGround = new BackGroundThread();
                backGround.iniciar();
                Log.gerar("Iniciando processo em segundo plano... ProcessamentoEnvio");
                try {
                    ProcessamentoEnvio.getInstancia().iniciar();
                }
                catch (IniciarException ex) {
                    Logger.getLogger(Aplicacao.class.getName()).log(Level.SEVERE, null, ex);
                }
                Log.gerar("Iniciando processo em segundo plano... ProcessamentoRecebimento");
                try {
                    ProcessamentoRecebimento.getInstancia().iniciar();
                }
                catch (IniciarException ex) {
                    Logger.getLogger(Aplicacao.class.getName()).log(Level.SEVERE, null, ex);
                }

                Platform.runLater(() -> gotoLogin());
            };
            new Thread(runnable).start();
        } catch (Exception ex) {
            Log.gerar(ex);
        }
    }

    /**
     * A cached view is shown and the method returns before reading launch parameters, so automatic
     * room entry happens only on the first visit. A Jogo parameter of Truco or Cacheta enters that
     * room at once; any other value stays on the game list.
     */
    public void gotoJogo() {
        Log.gerar("inicio");

        if (jogoView != null) {
            stage.setScene(jogoView.getScene());
            return;
        }

        jogoView = (JogoView) carregarCena(JogoView.class);

        centralizarCena = false;
        if (!getParametroExterno("Jogo").isEmpty()) {
            switch (getParametroExterno("Jogo")) {
                case "Truco":
                    entrarSalaTruco();
                    break;
                case "Cacheta":
                    entrarSalaCacheta();
                    break;
                default:
                    break;

            }
        }
        Log.gerar("fim");
    }

    public void gotoLogin() {
        loginView = (LoginView) carregarCena(LoginView.class);
    }

    /**
     * On later visits the cached controller's initialize is run again with null location and
     * resources before its scene is shown.
     */
    public void gotoMesaTruco() {
        if (mesaTrucoView == null) {
            mesaTrucoView = (MesaTrucoView) carregarCena(MesaTrucoView.class);
        } else {
            mesaTrucoView.initialize(null, null);
            stage.setScene(mesaTrucoView.getScene());
        }
    }

    /**
     * Same reuse pattern as gotoMesaTruco; the message box gets focus only when the view is first
     * built.
     */
    public void gotoMesaCacheta() {
        if (mesaCachetaView != null) {
            mesaCachetaView.initialize(null, null);
            stage.setScene(mesaCachetaView.getScene());
            return;
        }

        mesaCachetaView = (MesaCachetaView) carregarCena(MesaCachetaView.class);

        mesaCachetaView.getTxtboxMensagem().requestFocus();
    }

    public Sala4MesaView getSala4MesaView() {
        return sala4MesaView;
    }

    public JogoView getJogoView() {
        return jogoView;
    }

    public MesaTrucoView getMesaTrucoView() {
        return mesaTrucoView;
    }

    public MesaCachetaView getMesaCachetaView() {
        return mesaCachetaView;
    }

    public QuebraTijoloView getQuebraTijoloView() {
        return quebraTijoloView;
    }

    /**
     * A cached room view refreshes its game image and is shown again; the first build also takes a
     * seat when a Mesa launch parameter is present.
     */
    public void gotoSala4Mesa() {
        if (sala4MesaView != null) {
            sala4MesaView.atualizarImagemJogo();
            stage.setScene(sala4MesaView.getScene());
            cursorNormal();
            return;
        }
        sala4MesaView = (Sala4MesaView) carregarCena(Sala4MesaView.class);
        sala4MesaView.getTxtboxMensagem().requestFocus();

        if (!getParametroExterno("Mesa").isEmpty()) {
            // Mesa must be a decimal integer or a NumberFormatException is thrown; Cadeira is
            // appended to CADEIRA, so Cadeira 2 looks up CADEIRA2, and a name with no matching
            // constant makes valueOf throw IllegalArgumentException.
            int mesa = new Integer(getParametroExterno("Mesa"));
            CadeiraMesaType cadeiraMesaType = CadeiraMesaType.valueOf("CADEIRA" + getParametroExterno("Cadeira"));
            JogoFachada.getInstancia().sentarCadeira(mesa, cadeiraMesaType);
        }
    }

    /**
     * Builds a fresh code-based scene on every call rather than an FXML one; Config.initialize
     * runs first, and setting the game type to QUEBRA_TIJOLO makes the close handler in start skip
     * the leave-and-shutdown steps.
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
        }
        catch (Exception ex) {
            Log.gerar(ex);
        }
    }

    /**
     * Never returns null: a missing map or key gives an empty string, which callers test with
     * isEmpty.
     */
    public String getParametroExterno(String chave) {
        if (parametrosExterno == null) {
            return "";
        }
        String retorno = parametrosExterno.get(chave);

        if (retorno == null) {
            return "";
        }
        return retorno;
    }

    /**
     * After this every lookup returns empty, so gotoJogo and gotoSala4Mesa stop acting on launch
     * parameters.
     */
    public void resetParametros() {
        parametrosExterno = null;
    }

    public void cursorNormal() {
    }

    public void cursorWait() {
    }

    // ENTRAR NUMA SALA DE TRUCO
    public void entrarSalaTruco() {
        // Each room entry follows the same order: set the game type, install a fresh facade with
        // table 0 and no chair, report the access over REST, load the room's players, announce the
        // entry to the server, then show the room. Type and chair go out as enum ordinals, so
        // reordering JogoType or CadeiraMesaType changes the numbers the server receives.
        JogoFachada.setJogoType(JogoType.TRUCO);

        JogoFachada.setInstancia(new TrucoFachada(0, CadeiraMesaType.NENHUM));
        // Clearing first means the player list holds only what carregaListaJogador returns for
        // this room.
        JogoFachada.getInstancia().getListaJogadores().clear();

        ConsumoRestSingleton.getInstancia()
                .atualizaAcesso(
                        JogadorSingleton.getInstancia().getId(),
                        JogoFachada.getJogoType().ordinal(),
                        JogoFachada.getInstancia().getMesaId(),
                        JogoFachada.getInstancia().getCadeiraMesaType().ordinal());

        JogoFachada.getInstancia().getListaJogadores()
                .addAll(ConsumoRestSingleton.getInstancia().carregaListaJogador(JogoFachada.getJogoType().ordinal()));

        ProcessamentoEnvio.getInstancia().enviar(new EntrouSalaForm());
        gotoSala4Mesa();
    }

    // ENTRAR NUMA SALA DE TRUCO-MINEIRO
    public void entrarSalaTrucoMineiro() {
        // Same steps as entrarSalaTruco under TRUCO_MINEIRO, still using a TrucoFachada.
        JogoFachada.setJogoType(JogoType.TRUCO_MINEIRO);

        JogoFachada.setInstancia(new TrucoFachada(0, CadeiraMesaType.NENHUM));

        ConsumoRestSingleton.getInstancia()
                .atualizaAcesso(
                        JogadorSingleton.getInstancia().getId(),
                        JogoFachada.getJogoType().ordinal(),
                        JogoFachada.getInstancia().getMesaId(),
                        JogoFachada.getInstancia().getCadeiraMesaType().ordinal());

        JogoFachada.getInstancia().getListaJogadores()
                .addAll(ConsumoRestSingleton.getInstancia().carregaListaJogador(JogoFachada.getJogoType().ordinal()));

        ProcessamentoEnvio.getInstancia().enviar(new EntrouSalaForm());
        gotoSala4Mesa();
    }

    // ENTRAR NUMA SALA DE CACHETA
    public void entrarSalaCacheta() {
        // Same steps with a CachetaFachada under CACHETA.
        JogoFachada.setJogoType(JogoType.CACHETA);

        JogoFachada.setInstancia(new CachetaFachada(0, CadeiraMesaType.NENHUM));

        ConsumoRestSingleton.getInstancia()
                .atualizaAcesso(
                        JogadorSingleton.getInstancia().getId(),
                        JogoFachada.getJogoType().ordinal(),
                        JogoFachada.getInstancia().getMesaId(),
                        JogoFachada.getInstancia().getCadeiraMesaType().ordinal());

        JogoFachada.getInstancia().getListaJogadores()
                .addAll(ConsumoRestSingleton.getInstancia().carregaListaJogador(JogoFachada.getJogoType().ordinal()));

        ProcessamentoEnvio.getInstancia().enviar(new EntrouSalaForm());
        gotoSala4Mesa();
    }

    /**
     * Once the player dismisses the modal Swing dialog, the whole application is shut down through
     * encerrar.
     */
    public void erroComunicacao(Exception ex) {
        Log.gerar(ex);
        JOptionPane.showMessageDialog(null, "Problema de conexão com servidor. \n\nVerifique sua conexão com a internet!", "Erro de Conexão", JOptionPane.ERROR_MESSAGE, null);
        encerrar();
    }

    /**
     * Shows a modal Swing error and then opens the site's login page in the browser; the
     * application keeps running.
     */
    public void jnlpExpirado() {
        JOptionPane.showMessageDialog(null, "Por questão de segurança fazer o login pelo site novamente.", "Falha de Validação no JNLP", JOptionPane.ERROR_MESSAGE, null);
        NavegadorWeb.abrirPagina("http://www.salaodecartas.example");
    }

    /**
     * Loads the scene and puts it on the stage.
     */
    private Initializable carregarCena(Class<? extends BaseFxml> classeFxml) {
        return carregarCena(classeFxml, true);
    }

    /**
     * The FXML file is found by the controller's simple class name under /view, so LoginView loads
     * /view/LoginView.fxml; its root must be an AnchorPane and its controller a BaseFxml or the
     * casts fail. The location is set as well as the stream so relative references in the FXML
     * resolve. With mostraScene false the scene is built but not placed on the stage. Any failure
     * prints the stack trace and returns null.
     */
    private Initializable carregarCena(Class<? extends BaseFxml> classeFxml, boolean mostraScene) {
        Log.gerar("inicio");
        try {
            Log.gerar("### CRIANDO ===>>> " + classeFxml.getName());
            FXMLLoader loader = new FXMLLoader();
            String arquivoFxml = "/view/" + classeFxml.getSimpleName().replace(".", "/") + ".fxml";
            InputStream in = Aplicacao.class.getResourceAsStream(arquivoFxml);
            loader.setBuilderFactory(new JavaFXBuilderFactory());
            loader.setLocation(Aplicacao.class.getResource(arquivoFxml));
            AnchorPane page;
            try {
                page = (AnchorPane) loader.load(in);
            } finally {
                // The stream is closed even when loading fails.
                in.close();
            }
            Log.gerar("Scale = " + scale);
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.layout();
            page.requestFocus();
            Scene scene = new Scene(page);
            if (mostraScene) {
                stage.setScene(scene);
                stage.sizeToScene();
            }

            if (centralizarCena) {
                stage.centerOnScreen();
            }
            // The controller gets its scene and this object before any handler can fire, since its
            // shortcut keys and ajustarTela rely on them.
            Initializable initializable = loader.getController();
            ((BaseFxml) initializable).setScene(scene);
            ((BaseFxml) initializable).setApp(this);
            page.setOnKeyReleased(new EventHandler<KeyEvent>() {
                @Override
                public void handle(final KeyEvent keyEvent) {
                    ((BaseFxml) initializable).processarTeclasAtalho(page, keyEvent);
                }
            });
            // A press records where in the scene the pointer was; a drag with Ctrl held moves the
            // stage so that point stays under the pointer. For a press at scene (100, 50) and a
            // drag to screen (600, 400), the stage moves to (500, 350); without Ctrl the drag is
            // ignored.
            page.setOnMousePressed(new EventHandler<MouseEvent>() {
                @Override
                public void handle(final MouseEvent event) {
                    mouseDragOffsetX = event.getSceneX();
                    mouseDragOffsetY = event.getSceneY();
                }
            });
            page.setOnMouseDragged(new EventHandler<MouseEvent>() {
                @Override
                public void handle(final MouseEvent event) {
                    // PARA MOVIMENTAR A TELA É NECESSÁRIO PRESSIONAR A TECLA CONRTROL
                    if (!event.isControlDown()) {
                        return;
                    }
                    getInstancia().getStage().setX(event.getScreenX() - mouseDragOffsetX);
                    getInstancia().getStage().setY(event.getScreenY() - mouseDragOffsetY);
                }
            });
            Log.gerar("fim");
            return initializable;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
