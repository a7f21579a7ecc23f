/*
 * Runs the login screen and decides how the player gets in. initialize plays a sound, sets the
 * images, can pause according to the Cadeira parameter, and then queues verificaLoginWeb. That
 * method takes one of three paths: it loads an automatic player, validates a player id and code
 * passed from the web, or pre-fills the fields. handleLoginAction authenticates typed credentials
 * through ConsumoRestSingleton. Every successful path stores the player in JogadorSingleton before
 * calling gotoJogo, and the next screen reads the player from there.
 */
package br.com.calrerix.jogos.view;

import br.com.calrerix.jogos.form.IJogador;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.util.ImagemFx;
import br.com.calrerix.jogos.util.Pausa;
import br.com.calrerix.jogos.util.SomFx;
import br.com.calrerix.jogos.ws.ConsumoRestSingleton;
import br.com.calrerix.lib.excecao.CodigoAcessoJnlpException;
import br.com.calrerix.lib.excecao.LoginException;
import br.com.calrerix.lib.util.Log;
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
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;

public class LoginView extends BaseFxml {
	@FXML private AnchorPane anchorpane;
	@FXML private Label lblVersao;
	@FXML private Hyperlink hprlnkNovoJogador;
	@FXML private ImageView imgviewFundo;
	@FXML private ImageView imgviewLogo;
	@FXML private TextField txtLogin;
	@FXML private TextField txtSenha;
    @FXML private Label lblMensagem;
	
    @Override
	public void initialize(URL location, ResourceBundle resources) {
    	SomFx.getInstancia().tocarLogin();
    	imgviewFundo.setImage(ImagemFx.getInstancia().getImgLogin());
    	imgviewLogo.setImage(ImagemFx.getInstancia().getImgLogo());
    	lblMensagem.setText("");
    	lblVersao.setText("Versão 1.2.0");

    	// Pausa proporcional ao numero da cadeira informado
    	if( !Aplicacao.getInstancia().getParametroExterno("Cadeira").equals("") ) {
    		// The Cadeira parameter times 5 is the pause length, e.g. "3" gives Pausa.pausa(15); a
    		// non-numeric value throws NumberFormatException, and the pause delays the screen
    		// setup.
    		int tempo = new Integer(Aplicacao.getInstancia().getParametroExterno("Cadeira")).intValue() * 5;
    		Pausa.pausa(tempo);
    	}
    	
    	verificaLoginWeb();
	}

	public void handleLoginAction(ActionEvent event) {
		// Login is checked before password; the first empty field sets the message and returns
		// without any remote call.
		if (txtLogin.getText().equals("")) {
			lblMensagem.setText("Login obrigatório");
			return;
		}
    	
		if (txtSenha.getText().equals("")) {
			lblMensagem.setText("Senha obrigatório");
			return;
		}
		try	{
			// The authenticated player becomes the global player before the screen switch; on
			// LoginException the message is shown and the user stays on this screen to retry.
			JogadorSingleton.setInstancia(ConsumoRestSingleton.getInstancia().autenticacao(txtLogin.getText(), txtSenha.getText()));
			Aplicacao.getInstancia().gotoJogo();
		} 
		catch (LoginException ce)	{
			lblMensagem.setText(ce.getMessage());
		}
	}	

	public void handleCancelarAction(ActionEvent event) {
		Aplicacao.getInstancia().encerrar();
	}
	
	public void loginKeyPressed(final KeyEvent keyEvent) {
		lblMensagem.setText("");
		
		// Any key clears the message; Ctrl+Shift+F12 loads the automatic player only when the
		// Automatico parameter is exactly "S".
		if (Aplicacao.getInstancia().getParametroExterno("Automatico").equals("S") && keyEvent.isControlDown() && keyEvent.isShiftDown() && keyEvent.getCode() == KeyCode.F12) {
			carregarJogadorAutomatico();
		}
	}
	
	public void senhaKeyPressed(final KeyEvent keyEvent) {
		lblMensagem.setText("");
		
		if (Aplicacao.getInstancia().getParametroExterno("Automatico").equals("S") && keyEvent.isControlDown() && keyEvent.isShiftDown() && keyEvent.getCode() == KeyCode.F12) {
			carregarJogadorAutomatico();
		}
	}

	public void loginMousePressed(final MouseEvent mouseEvent) { 
	}

	public void handleNovoJogadorAction(ActionEvent actionEvent) {
		NavegadorWeb.abrirPagina("http://www.portal-cartas.example");
	}

	@Override
	public int largura() { return 487; }

	@Override
	public int altura() { return 327; }

	private void carregarJogadorAutomatico() { 
		Log.gerar("Buscando jogador automatico");
		// The returned player is dereferenced for the log line, so a null result would throw here
		// before JogadorSingleton is set.
		IJogador jogador = ConsumoRestSingleton.getInstancia().carregarJogadorAutomatico();
		Log.gerar("Jogador = " + jogador.getApelido());
		JogadorSingleton.setInstancia(jogador);
		Aplicacao.getInstancia().gotoJogo();
	}

	public void onKeyReleasedAnchorPane(KeyEvent event) {
		
	}

	private void verificaLoginWeb() {
    	// Platform.runLater queues this block on the FX application thread, so it runs after
    	// initialize has returned.
    	Platform.runLater(() -> {
    		// Se Automatico
    		if (Aplicacao.getInstancia().getParametroExterno("Automatico").equals("S")) {
    			carregarJogadorAutomatico();
    			return;
    		}
    		
    		// An empty WebJogadorId means 0, which selects the pre-fill path; "42" becomes 42 and
    		// selects web login; a non-numeric value throws NumberFormatException.
    		long webJogadorId = (Aplicacao.getInstancia().getParametroExterno("WebJogadorId").isEmpty()) ? 0 : new Long(Aplicacao.getInstancia().getParametroExterno("WebJogadorId"));
        	
		    // Se parametros para login via web chegaram, procura jogador
		    if (webJogadorId > 0) {
		    	try {
			    	String webCodigo = Aplicacao.getInstancia().getParametroExterno("WebCodigo");
		    		// Se o valor for falso, levantar a exceção
	    			boolean acessoValido = ConsumoRestSingleton.getInstancia().validacaoAcesso(webJogadorId, webCodigo);
		    		// A failed validation is turned into CodigoAcessoJnlpException so that it
		    		// shares the handler that reports the expired code and closes the application.
		    		if (!acessoValido) {
		    			throw new CodigoAcessoJnlpException();
		    		}
				    IJogador jogador = ConsumoRestSingleton.getInstancia().carregarJogador(webJogadorId);
					JogadorSingleton.setInstancia(jogador);
					Aplicacao.getInstancia().gotoJogo();
				} catch (CodigoAcessoJnlpException ex) {
					Aplicacao.getInstancia().jnlpExpirado();
					Aplicacao.getInstancia().encerrar();
				} catch (LoginException ex) {
					// Unlike a manual login, a LoginException on the web path is reported and then
					// the application closes.
					Aplicacao.getInstancia().erroComunicacao(ex);
					Aplicacao.getInstancia().encerrar();
				}
		    }
		    else {
		    	// Se parametros de login chegaram, preenche os campos
	    		if (!Aplicacao.getInstancia().getParametroExterno("Apelido").isEmpty()) {
			    	// Both fields are filled only when Apelido is non-empty; Senha is copied as it
			    	// is, even when empty.
			    	txtLogin.setText(Aplicacao.getInstancia().getParametroExterno("Apelido"));
			    	txtSenha.setText(Aplicacao.getInstancia().getParametroExterno("Senha"));
	    		}
		    }
		    
		    // Foco
		    txtLogin.requestFocus();
    	});
    }
}
