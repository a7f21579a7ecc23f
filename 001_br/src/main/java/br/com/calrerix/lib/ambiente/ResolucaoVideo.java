/*
 * Returns the screen height or width in pixels as a float, capped at maximo when maximo is
 * positive.
 */
package br.com.calrerix.lib.ambiente;

import java.awt.Dimension;
import java.awt.Toolkit;

public class ResolucaoVideo {


	public static float altura(float maximo) {

		float retorno;   	

		Dimension dimensao = Toolkit.getDefaultToolkit().getScreenSize();

		// For example, a height of 1080 with maximo 768 gives 768; a maximo of 0 or below gives
		// 1080.
		if (maximo > 0 && dimensao.height > maximo)
			retorno = maximo;
		else
			retorno = dimensao.height;

		return retorno;

	}

	public static float largura(float maximo) {

		float retorno;

		Dimension dimensao = Toolkit.getDefaultToolkit().getScreenSize();

		if (maximo > 0 && dimensao.width > maximo)
			retorno = maximo;
		else
			retorno = dimensao.width;

		return retorno;

	}


}
