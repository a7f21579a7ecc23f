/*
 * Splash screen controller: after FXML injection, initialize sets the background to the ImagemFx
 * splash image, and largura and altura report a fixed 479x384 size.
 */
package br.com.calrerix.jogos.view;

import br.com.calrerix.jogos.util.ImagemFx;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.image.ImageView;

public class SplashView extends BaseFxml {
	@FXML
	private ImageView imgviewFundo;

	public void initialize(URL location, ResourceBundle resources) {
		imgviewFundo.setImage(ImagemFx.getInstancia().getImgSplash());
	}

	@Override
	public int largura() {
		return 479;
	}

	@Override
	public int altura() {
		return 384;
	}

}
