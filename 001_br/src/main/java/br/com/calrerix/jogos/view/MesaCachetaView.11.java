/*
 * Turns a player's card slot on the cacheta table into a JavaFX image. carregarImagemCarta asks
 * the shared game facade for the card id held at a player position and card slot. It then passes
 * that id to carregarImagemCartaCacheta, which picks the matching picture from the ImagemFx
 * singleton. Both steps read shared singletons, so the picture reflects whatever card the facade
 * reports at the moment of the call.
 */
package br.com.calrerix.jogos.view;
import br.com.calrerix.jogos.fachada.CachetaFachada;
import br.com.calrerix.jogos.fachada.JogoFachada;
import br.com.calrerix.jogos.type.CartaCachetaJogadorType;
import br.com.calrerix.jogos.type.JogadorMesaType;
import br.com.calrerix.jogos.util.ImagemFx;
import javafx.scene.image.Image;

public class MesaCachetaView extends BaseFxml {
	
	/**
	 * Read once, when the view is built, so the view keeps the facade instance current at that
	 * time. The cast throws ClassCastException during construction if the shared instance is not a
	 * CachetaFachada.
	 */
	private CachetaFachada cacheta = (CachetaFachada) JogoFachada.getInstancia();
	
	/**
	 * Combines the facade lookup with the id-to-image mapping below. The result is null whenever
	 * the facade returns an id outside 0-103.
	 */
	public Image carregarImagemCarta (final JogadorMesaType posicaoJogador, final CartaCachetaJogadorType posicaoCarta) {
		// The position pair selects the slot. The returned int is the card id that the switch
		// below decodes.
		int carta = cacheta.getCarta(posicaoJogador, posicaoCarta);
		return carregarImagemCartaCacheta(carta);
	}

	/**
	 * Maps a card id to its picture. Ids 0-51 and 52-103 are the two decks
	 * and share the same images; any other id has no image.
	 */
	public Image carregarImagemCartaCacheta (final int cartaId) {
		// Ids follow rank-major order: id mod 52, divided by 4, gives the rank step, and id mod 4
		// gives the suit, in the order Ouros, Espada, Copas, Paus. Steps 0-9 are ace through 10,
		// then J, Q and K. For example, 57 minus 52 is 5; 5 divided by 4 is 1, so the rank is 2,
		// and 5 mod 4 is 1, so the suit is Espada, giving getImgCartaEspada02. Likewise, 99 minus
		// 52 is 47, which is step 11 (Q) in suit 3 (Paus).
		switch (cartaId) {
			case 0  :
			case 52 : return ImagemFx.getInstancia().getImgCartaOurosAZ();
			case 1  :
			case 53 : return ImagemFx.getInstancia().getImgCartaEspadaAZ();
			case 2  :
			case 54 : return ImagemFx.getInstancia().getImgCartaCopasAZ();
			case 3  :
			case 55 : return ImagemFx.getInstancia().getImgCartaPausAZ();
			case 4  :
			case 56 : return ImagemFx.getInstancia().getImgCartaOuros02();
			case 5  :
			case 57 : return ImagemFx.getInstancia().getImgCartaEspada02();
			case 6  :
			case 58 : return ImagemFx.getInstancia().getImgCartaCopas02();
			case 7  :
			case 59 : return ImagemFx.getInstancia().getImgCartaPaus02();
			case 8  :
			case 60 : return ImagemFx.getInstancia().getImgCartaOuros03();
			case 9  :
			case 61 : return ImagemFx.getInstancia().getImgCartaEspada03();
			case 10 :
			case 62 : return ImagemFx.getInstancia().getImgCartaCopas03();
			case 11 :
			case 63 : return ImagemFx.getInstancia().getImgCartaPaus03();
			case 12 :
			case 64 : return ImagemFx.getInstancia().getImgCartaOuros04();
			case 13 :
			case 65 : return ImagemFx.getInstancia().getImgCartaEspada04();
			case 14 :
			case 66 : return ImagemFx.getInstancia().getImgCartaCopas04();
			case 15 :
			case 67 : return ImagemFx.getInstancia().getImgCartaPaus04();
			case 16 :
			case 68 : return ImagemFx.getInstancia().getImgCartaOuros05();
			case 17 :
			case 69 : return ImagemFx.getInstancia().getImgCartaEspada05();
			case 18 :
			case 70 : return ImagemFx.getInstancia().getImgCartaCopas05();
			case 19 :
			case 71 : return ImagemFx.getInstancia().getImgCartaPaus05();
			case 20 :
			case 72 : return ImagemFx.getInstancia().getImgCartaOuros06();
			case 21 :
			case 73 : return ImagemFx.getInstancia().getImgCartaEspada06();
			case 22 :
			case 74 : return ImagemFx.getInstancia().getImgCartaCopas06();
			case 23 :
			case 75 : return ImagemFx.getInstancia().getImgCartaPaus06();
			case 24 :
			case 76 : return ImagemFx.getInstancia().getImgCartaOuros07();
			case 25 :
			case 77 : return ImagemFx.getInstancia().getImgCartaEspada07();
			case 26 :
			case 78 : return ImagemFx.getInstancia().getImgCartaCopas07();
			case 27 :
			case 79 : return ImagemFx.getInstancia().getImgCartaPaus07();
			case 28 :
			case 80 : return ImagemFx.getInstancia().getImgCartaOuros08();
			case 29 :
			case 81 : return ImagemFx.getInstancia().getImgCartaEspada08();
			case 30 :
			case 82 : return ImagemFx.getInstancia().getImgCartaCopas08();
			case 31 :
			case 83 : return ImagemFx.getInstancia().getImgCartaPaus08();
			case 32 :
			case 84 : return ImagemFx.getInstancia().getImgCartaOuros09();
			case 33 :
			case 85 : return ImagemFx.getInstancia().getImgCartaEspada09();
			case 34 :
			case 86 : return ImagemFx.getInstancia().getImgCartaCopas09();
			case 35 :
			case 87 : return ImagemFx.getInstancia().getImgCartaPaus09();
			case 36 :
			case 88 : return ImagemFx.getInstancia().getImgCartaOuros10();
			case 37 :
			case 89 : return ImagemFx.getInstancia().getImgCartaEspada10();
			case 38 :
			case 90 : return ImagemFx.getInstancia().getImgCartaCopas10();
			case 39 :
			case 91 : return ImagemFx.getInstancia().getImgCartaPaus10();
			case 40 :
			case 92 : return ImagemFx.getInstancia().getImgCartaOurosFg02J();
			case 41 :
			case 93 : return ImagemFx.getInstancia().getImgCartaEspadaFg02J();
			case 42 :
			case 94 : return ImagemFx.getInstancia().getImgCartaCopasFg02J();
			case 43 :
			case 95 : return ImagemFx.getInstancia().getImgCartaPausFg02J();
			case 44 :
			case 96 : return ImagemFx.getInstancia().getImgCartaOurosFg01Q();
			case 45 :
			case 97 : return ImagemFx.getInstancia().getImgCartaEspadaFg01Q();
			case 46 :
			case 98 : return ImagemFx.getInstancia().getImgCartaCopasFg01Q();
			case 47 :
			case 99 : return ImagemFx.getInstancia().getImgCartaPausFg01Q();
			case 48 :
			case 100: return ImagemFx.getInstancia().getImgCartaOurosFg03K();
			case 49 :
			case 101: return ImagemFx.getInstancia().getImgCartaEspadaFg03K();
			case 50 :
			case 102: return ImagemFx.getInstancia().getImgCartaCopasFg03K();
			case 51 :
			case 103: return ImagemFx.getInstancia().getImgCartaPausFg03K();
			// Negative ids and ids of 104 or more fall through to this branch. Callers must check
			// for null before they use the returned image.
			default : return null;
		}

	}
	
}
