/*
 * Controller for the login window. Setup happens in a fixed order: it plays the login sound, shows
 * the version, makes the vitrine area drag the window, animates the form in, may pause according
 * to the external "Cadeira" parameter, and finally queues the automatic-login check. Login by
 * code, by login and password, or automatically each hands a lambda to entrar. entrar
 * authenticates, stores the player in JogadorSingleton, connects messaging and opens the game. A
 * LoginException text appears in lblMensagem, and an IniciarException goes to erroComunicacao.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.configuracao.Parametro;
import br.com.calrerix.jogos.cartas.exception.IniciarException;
import br.com.calrerix.jogos.cartas.form.IJogador;
import br.com.calrerix.jogos.cartas.util.Pausa;
import br.com.calrerix.jogos.cartas.util.SomFx;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.ws.ConsumoRestSingleton;
import br.com.calrerix.lib.excecao.LoginException;
import br.com.calrerix.lib.util.NavegadorWeb;

import java.net.URL;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javafx.animation.FadeTransition;
import javafx.animation.TranslateTransition;
import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import javafx.util.Duration;

public class LoginView extends BaseFxml {

	private static final Duration DURACAO_ENTRADA = Duration.millis(450);

	@FXML private VBox vitrine;
	@FXML private VBox formulario;
	@FXML private LequeCartas leque;
	@FXML private Label lblVersao;
	@FXML private TextField txtLogin;
	@FXML private TextField txtSenha;
	@FXML private TextField txtCodigo;
	@FXML private Label lblMensagem;
	
	private ResourceBundle textos;
	private double arrasteX;
	private double arrasteY;
	
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		textos = resources;
		SomFx.getInstancia().tocarLogin();
		lblVersao.setText(MessageFormat.format(textos.getString("label.versao"), Parametro.VERSAO));
		permitirArrastar(vitrine);
		animarEntrada();
		// espera proporcional ao numero da cadeira informado externamente
		if (!Aplicacao.getInstancia().getParametroExterno("Cadeira").equals("")) {
			// A non-numeric value throws NumberFormatException out of initialize. For example, "3"
			// gives tempo 15, which is passed to Pausa.pausa.
			int cadeira = new Integer(Aplicacao.getInstancia().getParametroExterno("Cadeira"));
			int tempo = cadeira * 5;
			Pausa.pausa(tempo);			
		}
		// runLater defers the check until the current FX event finishes, so it runs after
		// initialize has returned.
		verificarAcessoAutomatico();
	}
	
	public void handleLoginAction(ActionEvent event)  {
		// A non-blank code takes priority, and login and password are then ignored entirely.
		if (isCodigoInformado()) {
			entrar(() -> ConsumoRestSingleton.getInstancia().autenticacaoPorCodigo(txtCodigo.getText()));
			return;
		}
		// Login is checked before password, and only the first missing field is reported.
		if (txtLogin.getText().equals("")) {
			lblMensagem.setText(textos.getString("message.login.obrigatorio"));
			return;
		}
		if (txtSenha.getText().equals("")) {
			lblMensagem.setText(textos.getString("message.login.senhaObrigatoria"));
			return;
		}
		entrar(() -> ConsumoRestSingleton.getInstancia().autenticacao(txtLogin.getText(), txtSenha.getText()));
		
	}
	
    private boolean isCodigoInformado() {
		// isBlank is true for empty or whitespace-only text, so a code of spaces counts as not
		// informed.
		return Boolean.FALSE.equals(txtCodigo.getText().isBlank());
	}

	private void entrar(Autenticacao autenticacao) {
		try {
			// The player is stored first, so messaging and the game screen start only after a
			// successful authentication. If autenticar throws, nothing further runs.
			JogadorSingleton.setInstancia(autenticacao.autenticar());
			Aplicacao.getInstancia().conectarMensageria();
			Aplicacao.getInstancia().gotoJogo();
		} catch (LoginException ce) {
			lblMensagem.setText(ce.getMessage());
		} catch (IniciarException ex) {
			Aplicacao.getInstancia().erroComunicacao(ex);
		}
	}	

	public void handleCancelarAction(ActionEvent event) {
		Aplicacao.getInstancia().encerrar();
	}
	
	public void loginKeyPressed(KeyEvent keyEvent) {
		// Any key press in the field clears the previous error message.
		lblMensagem.setText("");
	}
	
	public void handleNovoJogadorAction(ActionEvent actionEvent)  {
		NavegadorWeb.abrirPagina(Parametro.LINK_SITE);
	}
	
	public void handleMinimizarAction(ActionEvent actionEvent)  {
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
	
	/**
	 * On press this records the cursor offset inside the scene, and each drag keeps that offset
	 * under the cursor. For example, a press at scene (100,40) followed by a drag to screen
	 * (600,300) puts the window at (500,260).
	 */
	private void permitirArrastar(Node area) {
		area.setOnMousePressed(evento -> {
			arrasteX = evento.getSceneX();
			arrasteY = evento.getSceneY();
		});
		area.setOnMouseDragged(evento -> {
			Stage janela = Aplicacao.getInstancia().getStage();
			janela.setX(evento.getScreenX() - arrasteX);
			janela.setY(evento.getScreenY() - arrasteY);
		});
	}

	private void animarEntrada() {
		// The fade and the 18-pixel rise run at the same time, both lasting DURACAO_ENTRADA.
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
	
	private void verificarAcessoAutomatico() {
		Platform.runLater(() -> {
			// Only the exact value "S" triggers automatic login; any other value just focuses the
			// code field.
			if (Aplicacao.getInstancia().getParametroExterno("Automatico").equals("S")) {
				entrar(() -> ConsumoRestSingleton.getInstancia().autenticacaoAutomatica());
				return;
			}
			txtCodigo.requestFocus();
		});
	}
	
	// forma de autenticacao usada por entrar
	private interface Autenticacao {
		
		/**
		 * Lets entrar treat the three login forms in the same way, catching the LoginException
		 * from any of them.
		 */
		IJogador autenticar() throws LoginException;
		
	}
	
}
