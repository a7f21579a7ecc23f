/*
 * Login screen controller. initialize plays the login sound, loads the images and labels, and may
 * pause according to the "Cadeira" external parameter. It then schedules the automatic-login
 * check. Every login path, whether by site code, by login and password or automatic, wraps its
 * REST call in an Autenticacao lambda and hands it to entrar. entrar stores the returned player in
 * JogadorSingleton, connects messaging and switches to the game screen.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.exception.IniciarException;
import br.com.calrerix.jogos.cartas.form.IJogador;
import br.com.calrerix.jogos.cartas.util.ImagemFx;
import br.com.calrerix.jogos.cartas.util.Pausa;
import br.com.calrerix.jogos.cartas.util.SomFx;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.ws.ConsumoRestSingleton;
import br.com.calrerix.lib.excecao.LoginException;
import br.com.calrerix.lib.util.NavegadorWeb;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;

public class LoginView extends BaseFxml {

	@FXML
	private AnchorPane anchorpane;
	@FXML
	private Label lblVersao;
	@FXML
	private Hyperlink hprlnkNovoJogador;
	@FXML
	private ImageView imgviewFundo;
	@FXML
	private ImageView imgviewLogo;
	@FXML
	private TextField txtLogin;
	@FXML
	private TextField txtSenha;
	@FXML
	private TextField txtCodigo;
	@FXML
	private Label lblCodigo;
	@FXML
	private Label lblMensagem;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		SomFx.getInstancia().tocarLogin();
		imgviewFundo.setImage(ImagemFx.getInstancia().getImgLogin());
		imgviewLogo.setImage(ImagemFx.getInstancia().getImgLogo());
		lblMensagem.setText("");
		lblCodigo.setText(
				ResourceBundle.getBundle("bundle.jogo").getString("label.login.codigoSite"));
		lblVersao.setText("Versão 1.3.7");
		
		// An empty "Cadeira" skips the pause. Otherwise its value times 5 is passed to
		// Pausa.pausa; for example "3" gives pausa(15). A non-numeric value makes new Integer
		// throw NumberFormatException.
		if (!Aplicacao.getInstancia().getParametroExterno("Cadeira").equals("")) {
			int tempo = (new Integer(Aplicacao.getInstancia().getParametroExterno("Cadeira"))) * 5;
			Pausa.pausa(tempo);
		}
		// The check is deferred with Platform.runLater, so it runs on the FX thread after
		// initialize returns.
		verificarAcessoAutomatico();
	}

	public void handleLoginAction(ActionEvent event) {
		// A non-blank site code takes precedence, and login and password are then ignored.
		// Otherwise login is validated before password, so only one message shows at a time.
		if(this.isCodigoInformado()) {
			this.entrar(() -> ConsumoRestSingleton.getInstancia().autenticacaoPorCodigo(txtCodigo.getText()));
		}else {
			if (this.txtLogin.getText().equals("")) {
				lblMensagem.setText("Login obrigatório");
			}else if (this.txtSenha.getText().equals("")){
				lblMensagem.setText("Senha obrigatório");
			}else {
				this.entrar(() -> ConsumoRestSingleton.getInstancia().autenticacao(this.txtLogin.getText(), this.txtSenha.getText()));
			}		
		}
	}
	
	private boolean isCodigoInformado() {  
		// Equivalent to !isBlank(), so a code made only of whitespace counts as not informed.
		return Boolean.FALSE.equals(this.txtCodigo.getText().isBlank());
	}
	
	/**
	 * The player is stored before messaging connects and before the game screen loads;
	 * JogoView.initialize then reads the nickname and id from JogadorSingleton. A LoginException
	 * shows its message on this screen, while an IniciarException goes to
	 * Aplicacao.erroComunicacao.
	 */
	private void entrar(LoginView.Autenticacao autenticacao) {
		try {
			JogadorSingleton.setInstancia(autenticacao.autenticar());

			Aplicacao.getInstancia().conectarMensageria();
			Aplicacao.getInstancia().gotoJogo();
		} catch (LoginException ce) {
			lblMensagem.setText(ce.getMessage());
		} catch (IniciarException ex) {
			Aplicacao.getInstancia().erroComunicacao(ex);
		}
	}
	
	/**
	 * Lets all three login paths share the error handling and navigation in entrar.
	 */
	private interface Autenticacao {
		IJogador autenticar() throws LoginException;
	}

	public void handleCancelarAction(ActionEvent event) {
		Aplicacao.getInstancia().encerrar();
	}

	/**
	 * Typing in the field clears any earlier error message.
	 */
	public void loginKeyPressed(KeyEvent keyEvent) {
		lblMensagem.setText("");
	}

	public void senhaKeyPressed(KeyEvent keyEvent) {
		lblMensagem.setText("");
	}

	public void handleNovoJogadorAction(ActionEvent actionEvent) {
		NavegadorWeb.abrirPagina("https://www.portal-cartas.example/inicio");
	}

	/**
	 * Fixed window size of 487 by 327.
	 */
	@Override
	public int largura() {
		return 487;
	}

	@Override
	public int altura() {
		return 327;
	}

	public void loginMousePressed(MouseEvent mouseEvent) {
	}

	public void onKeyReleasedAnchorPane(KeyEvent event) {
		
	}
	

	private void verificarAcessoAutomatico() {
		Platform.runLater(() -> {
			// Only the exact value "S" triggers automatic login; anything else puts focus in the
			// code field.
			if (Aplicacao.getInstancia().getParametroExterno("Automatico").equals("S")) {
				this.entrar(() -> ConsumoRestSingleton.getInstancia().autenticacaoAutomatica());
			}else {
				txtCodigo.requestFocus();
			}
		});
	}

}
