/*
 * Splash screen controller: FXML initialization sets the background image view to the splash
 * image, and largura and altura report a fixed size of 479 by 384.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.util.ImagemFx;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.image.ImageView;

public class SplashView extends BaseFxml{
	
	@FXML
    private ImageView imgviewFundo;


	@Override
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
