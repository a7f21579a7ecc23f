/*
 * Login screen controller that checks the code or nickname and password fields and runs the chosen
 * authentication on a worker thread. Results come back to the JavaFX thread through
 * Platform.runLater, which either opens the game or shows why the login was refused. While a
 * request runs, the inputs are locked and the button shows a spinner; recusar restores them. On
 * start it plays the login sound and makes the vitrine box drag the window. It also animates the
 * form in and logs in without input when the external parameter Automatico is "S".
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.exception.IniciarException;
import br.com.calrerix.jogos.cartas.form.IJogador;
import br.com.calrerix.jogos.cartas.util.SomFx;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.ws.ConsumoRestSingleton;
import br.com.calrerix.lib.excecao.LoginException;
import br.com.calrerix.lib.util.Log;
import br.com.calrerix.lib.util.NavegadorWeb;

import java.net.URL;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.stream.Stream;

import javafx.animation.FadeTransition;
import javafx.animation.TranslateTransition;
import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Control;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.VBox;
import javafx.util.Duration;

public class LoginView extends BaseFxml {

    private static final Duration DURACAO_ENTRADA = Duration.millis(450);

    @FXML
    private VBox vitrine;

    @FXML
    private VBox formulario;

    @FXML
    private LequeCartas leque;

    @FXML
    private Label lblVersao;

    @FXML
    private TextField txtLogin;

    @FXML
    private TextField txtSenha;

    @FXML
    private TextField txtCodigo;

    @FXML
    private Label lblMensagem;

    @FXML
    private Button btnEntrar;

    private ResourceBundle textos;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        this.textos = resources;
        SomFx.getInstancia().tocarLogin();
        lblVersao.setText(MessageFormat.format(textos.getString("label.versao"), "1.3.11"));
        permitirArrastar(vitrine);
        animarEntrada();
        verificarAcessoAutomatico();
    }

    /**
     * A non-blank code always wins, and login and password are then neither checked nor sent.
     * Otherwise both must be non-empty. These checks compare with "" exactly, so a value made only
     * of spaces passes.
     */
    public void handleLoginAction(ActionEvent event) {
        if (isCodigoInformado()) {
            String codigo = txtCodigo.getText();
            entrar(() -> ConsumoRestSingleton.getInstancia().autenticacaoPorCodigo(codigo));
            return;
        }
        if (txtLogin.getText().equals("")) {
            lblMensagem.setText(textos.getString("message.login.obrigatorio"));
            return;
        }
        if (txtSenha.getText().equals("")) {
            lblMensagem.setText(textos.getString("message.login.senhaObrigatoria"));
            return;
        }
        // The text is read here on the FX thread, so the worker thread only receives plain strings
        // and never touches the controls.
        String apelido = txtLogin.getText();
        String senha = txtSenha.getText();
        entrar(() -> ConsumoRestSingleton.getInstancia().autenticacao(apelido, senha));
    }

    private boolean isCodigoInformado() {
        return Boolean.FALSE.equals(txtCodigo.getText().isBlank());
    }

    private void entrar(Autenticacao autenticacao) {
        mostrarProcessamento();
        // The request runs on a new thread so the HTTP call doesn't freeze the UI.
        // mostrarProcessamento runs first, so the form is locked before a second click can arrive.
        new Thread(() -> conectar(autenticacao)).start();
    }

    /**
     * Runs on the worker thread, so every screen change is posted with Platform.runLater. On
     * success the player singleton is set and messaging is connected before the game screen is
     * requested. A LoginException shows the server's message and an IniciarException goes to
     * erroComunicacao. Any other runtime error is logged and shown as the generic failure text.
     */
    private void conectar(Autenticacao autenticacao) {
        try {
            JogadorSingleton.setInstancia(autenticacao.autenticar());
            Aplicacao.getInstancia().conectarMensageria();
            Platform.runLater(Aplicacao.getInstancia()::gotoJogo);
        } catch (LoginException ex) {
            Platform.runLater(() -> recusar(ex.getMessage()));
        } catch (IniciarException ex) {
            Platform.runLater(() -> Aplicacao.getInstancia().erroComunicacao(ex));
        } catch (RuntimeException ex) {
            Log.gerar(ex);
            Platform.runLater(() -> recusar(textos.getString("message.login.falha")));
        }
    }

    private void mostrarProcessamento() {
        ProgressIndicator indicador = new ProgressIndicator();
        indicador.setPrefSize(18, 18);
        indicador.setMaxSize(18, 18);
        lblMensagem.setText("");
        btnEntrar.setGraphic(indicador);
        btnEntrar.setText(textos.getString("label.login.entrando"));
        liberarFormulario(false);
    }

    /**
     * Undoes mostrarProcessamento and shows the reason; it is only reached through runLater, so it
     * runs on the FX thread.
     */
    private void recusar(String motivo) {
        btnEntrar.setGraphic(null);
        btnEntrar.setText(textos.getString("label.login.entrar"));
        liberarFormulario(true);
        lblMensagem.setText(motivo);
    }

    /**
     * Passing false disables the code, login and password fields and the button; passing true
     * enables them again.
     */
    private void liberarFormulario(boolean liberado) {
        Stream.of(new Control[]{txtCodigo, txtLogin, txtSenha, btnEntrar})
              .forEach(campo -> campo.setDisable(Boolean.FALSE.equals(liberado)));
    }

    public void handleCancelarAction(ActionEvent event) {
        Aplicacao.getInstancia().encerrar();
    }

    /**
     * Any key press in a field clears the last message.
     */
    public void loginKeyPressed(KeyEvent keyEvent) {
        lblMensagem.setText("");
    }

    public void handleNovoJogadorAction(ActionEvent actionEvent) {
        NavegadorWeb.abrirPagina("https://www.servidor.example/jogos");
    }

    public void handleMinimizarAction(ActionEvent actionEvent) {
        Aplicacao.getInstancia().getStage().setIconified(true);
    }

    /**
     * 820 by 520 is the size ajustarTela uses to place this window.
     */
    @Override
    public int largura() {
        return 820;
    }

    @Override
    public int altura() {
        return 520;
    }

    /** Surgimento do formulário e abertura do leque. */
    private void animarEntrada() {
        // Fade and rise start together and both last 450 ms, so the form slides up 18 pixels while
        // it appears.
        FadeTransition surgir = new FadeTransition(DURACAO_ENTRADA, formulario);
        surgir.setFromValue(0);
        surgir.setToValue(1);
        surgir.play();

        TranslateTransition subir = new TranslateTransition(DURACAO_ENTRADA, formulario);
        subir.setFromY(18);
        subir.setToY(0);
        subir.play();

        leque.abrir();
    }

    /**
     * Quando o parâmetro externo indica acesso automático, autentica sem o formulário;
     * caso contrário, leva o foco ao campo de código.
     */
    private void verificarAcessoAutomatico() {
        // Deferred with runLater so it runs after initialize returns. The automatic path locks the
        // form like a manual login and skips the focus request.
        Platform.runLater(() -> {
            if (Aplicacao.getInstancia().getParametroExterno("Automatico").equals("S")) {
                entrar(() -> ConsumoRestSingleton.getInstancia().autenticacaoAutomatica());
                return;
            }
            txtCodigo.requestFocus();
        });
    }

    /** Representa as formas de autenticação sem acoplar a tela aos detalhes de transporte. */
    private interface Autenticacao {

        IJogador autenticar() throws LoginException;
    }

}
