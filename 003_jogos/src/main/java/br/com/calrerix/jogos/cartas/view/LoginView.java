/*
 * Login screen that authenticates with a single code, with nickname and password, or automatically
 * when the external parameter Automatico is S. Each path is wrapped as an Autenticacao and run on
 * a new thread. During the attempt the form is disabled and the button shows a spinner. Success
 * stores the player in JogadorSingleton, connects messaging and moves to the lobby on the FX
 * thread. Failures re-enable the form with a message, or go to the communication error screen.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.configuracao.Parametro;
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
        lblVersao.setText(MessageFormat.format(textos.getString("label.versao"),
                "1.4.9"));
        permitirArrastar(vitrine);
        animarEntrada();
        verificarAcessoAutomatico();
    }

    public void handleLoginAction(ActionEvent event) {
        // A non-blank code takes precedence, and nickname and password are then not checked.
        if (isCodigoInformado()) {
            // Field texts are read here on the FX thread and captured, so the worker thread never
            // touches the controls.
            String codigo = txtCodigo.getText();
            entrar(() -> ConsumoRestSingleton.getInstancia().autenticacaoPorCodigo(codigo));
            return;
        }
        // Only an exactly empty string is rejected here; whitespace-only input goes on to the
        // server.
        if (txtLogin.getText().equals("")) {
            lblMensagem.setText(textos.getString("message.login.obrigatorio"));
            return;
        }
        if (txtSenha.getText().equals("")) {
            lblMensagem.setText(textos.getString("message.login.senhaObrigatoria"));
            return;
        }
        String apelido = txtLogin.getText();
        String senha = txtSenha.getText();
        entrar(() -> ConsumoRestSingleton.getInstancia().autenticacao(apelido, senha));
    }

    private boolean isCodigoInformado() {
        // True when the code field has any non-whitespace character.
        return Boolean.FALSE.equals(txtCodigo.getText().isBlank());
    }

    private void entrar(Autenticacao autenticacao) {
        // The form is disabled first, so a second submit cannot start another thread while one is
        // running.
        mostrarProcessamento();
        new Thread(() -> conectar(autenticacao)).start();
    }

    private void conectar(Autenticacao autenticacao) {
        try {
            // The player is stored before messaging and the lobby start, since the lobby reads the
            // nickname and avatar from JogadorSingleton.
            JogadorSingleton.setInstancia(autenticacao.autenticar());
            Aplicacao.getInstancia().conectarMensageria();
            Platform.runLater(Aplicacao.getInstancia()::gotoJogo);
        } catch (LoginException ex) {
            // LoginException text is shown as is, while other runtime failures are logged and
            // replaced by a generic message.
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
     * Only the failure paths restore the button and fields; on success they remain disabled.
     */
    private void recusar(String motivo) {
        btnEntrar.setGraphic(null);
        btnEntrar.setText(textos.getString("label.login.entrar"));
        liberarFormulario(true);
        lblMensagem.setText(motivo);
    }

    private void liberarFormulario(boolean liberado) {
        Stream.<Control>of(txtCodigo, txtLogin, txtSenha, btnEntrar)
                .forEach(campo -> campo.setDisable(Boolean.FALSE.equals(liberado)));
    }

    public void handleCancelarAction(ActionEvent event) {
        Aplicacao.getInstancia().encerrar();
    }

    public void loginKeyPressed(KeyEvent keyEvent) {
        // Any key clears the previous error message.
        lblMensagem.setText("");
    }

    public void handleNovoJogadorAction(ActionEvent actionEvent) {
        // Fora do thread do JavaFX: no Linux o Desktop.browse nele trava a tela.
        new Thread(() -> NavegadorWeb.abrirPagina(Parametro.LINK_SITE)).start();
    }

    public void handleMinimizarAction(ActionEvent actionEvent) {
        Aplicacao.getInstancia().getStage().setIconified(true);
    }

    @Override
    public int largura() {
        return 820;
    }

    @Override
    public int altura() {
        return 520;
    }

    private void animarEntrada() {
        // The fade and an 18-pixel slide up run together over 450 ms, while the fan of cards
        // opens.
        FadeTransition surgir = new FadeTransition(DURACAO_ENTRADA, formulario);
        surgir.setFromValue(0.0);
        surgir.setToValue(1.0);
        surgir.play();
        TranslateTransition subir = new TranslateTransition(DURACAO_ENTRADA, formulario);
        subir.setFromY(18);
        subir.setToY(0);
        subir.play();
        leque.abrir();
    }

    private void verificarAcessoAutomatico() {
        // Deferred to a later FX pulse, after initialize returns, before checking the parameter or
        // requesting focus.
        Platform.runLater(() -> {
            if (Aplicacao.getInstancia().getParametroExterno("Automatico").equals("S")) {
                entrar(() -> ConsumoRestSingleton.getInstancia().autenticacaoAutomatica());
                return;
            }
            txtCodigo.requestFocus();
        });
    }

    /**
     * Lets the three login paths share entrar and conectar; a LoginException from it is the
     * refusal case.
     */
    private interface Autenticacao {

        IJogador autenticar() throws LoginException;
    }

}
