/*
 * Lazily created singleton with one method per game event, each building a sound path from
 * Parametro.URL_SOM and a file name. Playback itself is reduced to a notice.
 */
package br.com.calrerix.jogos.cartas.util;

import br.com.calrerix.jogos.cartas.configuracao.Parametro;

public class SomFx {
	
	private static SomFx instancia;
	
	public static SomFx getInstancia() {
		if(instancia == null)
			instancia = new SomFx();
		return instancia;
	}
	
	private SomFx() {
		super();
	}
	
	public void tocarLogin() {
		tocar(Parametro.URL_SOM + "login.mp3");
	}
	
	public void tocarSentar() {
		tocar(Parametro.URL_SOM + "sentar.wav");
	}
	
	public void tocarJogarCarta() {
		tocar(Parametro.URL_SOM + "jogarcarta.wav");
	}
	
	public void tocarEmbaralhar() {
		tocar(Parametro.URL_SOM + "embaralhar1.wav");
	}
	
	private void tocar(String midia) {
		// The path is ignored; every event prints the same line to standard output.
		System.out.println("########## SOM DESABILITADO ######################");
	}

}
