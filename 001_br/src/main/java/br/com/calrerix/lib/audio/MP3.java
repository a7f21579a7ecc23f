/*
 * Plays an MP3 from an InputStream with the JLayer Player, decoding on the calling thread until
 * the stream ends. The static tocar wraps a stream in an instance and plays it right away.
 */
package br.com.calrerix.lib.audio;

import br.com.calrerix.lib.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import javazoom.jl.player.Player;

public class MP3 {
	private InputStream mp3;
	private Player player;

	public static void main(String[] args) throws FileNotFoundException {

		String path = "w:\\Temp\\Som1.mp3";
		File mp3File = new File(path);
		MP3 musica = new MP3(new FileInputStream(mp3File));
		musica.play();

	}

	public static void tocar(InputStream arquivo, boolean repetir) {
		MP3 musica = new MP3(arquivo);
		musica.play();
	}

	public MP3(InputStream mp3) {
		this.mp3 = mp3;
	}

	/**
	 * Errors during setup or playback are logged by their message and not thrown, so callers
	 * cannot tell a failure from a finished track.
	 */
	public void play() {
		try {
			BufferedInputStream bis = new BufferedInputStream(this.mp3);
			this.player = new Player(bis);
			Log.gerar("Tocando!");
			this.player.play();
			Log.gerar("Terminado!");
		} catch (Exception e) {
			Log.gerar(e.getMessage());
		}
	}
}
