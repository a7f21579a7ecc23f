/*
 * Turns a numeric card ID from a two-deck set into the JavaFX Image to draw for it on the Cacheta
 * table. The class extends BaseFxml and adds one lookup method with no fields of its own. Every
 * image comes from a getter on ImagemFx.getInstancia(), called anew on each lookup. The ID carries
 * both value and suit arithmetically, and the switch spells that layout out case by case instead
 * of computing it.
 */
package br.com.calrerix.jogos.cartas.view;
import br.com.calrerix.jogos.cartas.util.ImagemFx;
import javafx.scene.image.Image;

public class MesaCachetaView extends BaseFxml {

	/**
	 * Mapeia o ID da carta (0 a 103, dois baralhos: o ID e o ID + 52 dao a mesma
	 * carta) para a sua imagem. Para cada valor [A,2,3,4,5,6,7,8,9,10,J,Q,K] os
	 * naipes seguem a ordem Ouros, Espada, Copas e Paus. IDs fora dessa faixa
	 * retornam null.
	 *
	 * @param cartaId
	 * @return Image
	 */
	public Image carregarImagemCartaCacheta(final int cartaId) {
		// Left without an initializer because every branch, default included, assigns it before
		// the return, which satisfies Java's definite-assignment check.
		Image imagem;
		// Within 0..51 the ID is 4 * valueIndex + suit, with suit 0 Ouros, 1 Espada, 2 Copas, 3
		// Paus; the second deck adds 52. Example: 37 / 4 = 9 gives value index 9, the "10", and 37
		// % 4 = 1 gives Espada, so getImgCartaEspada10; 89 - 52 = 37 lands on the same getter.
		switch (cartaId) {
		// Each case pair lists a first-deck ID and its +52 twin; when changing a card, both labels
		// must move together, or the second-deck copy falls through to default and yields null.
		case 0:
		case 52:
			imagem = ImagemFx.getInstancia().getImgCartaOurosAZ();
			break;
		case 1:
		case 53:
			imagem = ImagemFx.getInstancia().getImgCartaEspadaAZ();
			break;
		case 2:
		case 54:
			imagem = ImagemFx.getInstancia().getImgCartaCopasAZ();
			break;
		case 3:
		case 55:
			imagem = ImagemFx.getInstancia().getImgCartaPausAZ();
			break;
		// 36 / 4 = 9, but here 4..7 give value index 1, the "2", so the numeric cards run 02
		// through 10 over IDs 4..39.
		case 4:
		case 56:
			imagem = ImagemFx.getInstancia().getImgCartaOuros02();
			break;
		case 5:
		case 57:
			imagem = ImagemFx.getInstancia().getImgCartaEspada02();
			break;
		case 6:
		case 58:
			imagem = ImagemFx.getInstancia().getImgCartaCopas02();
			break;
		case 7:
		case 59:
			imagem = ImagemFx.getInstancia().getImgCartaPaus02();
			break;
		case 8:
		case 60:
			imagem = ImagemFx.getInstancia().getImgCartaOuros03();
			break;
		case 9:
		case 61:
			imagem = ImagemFx.getInstancia().getImgCartaEspada03();
			break;
		case 10:
		case 62:
			imagem = ImagemFx.getInstancia().getImgCartaCopas03();
			break;
		case 11:
		case 63:
			imagem = ImagemFx.getInstancia().getImgCartaPaus03();
			break;
		case 12:
		case 64:
			imagem = ImagemFx.getInstancia().getImgCartaOuros04();
			break;
		case 13:
		case 65:
			imagem = ImagemFx.getInstancia().getImgCartaEspada04();
			break;
		case 14:
		case 66:
			imagem = ImagemFx.getInstancia().getImgCartaCopas04();
			break;
		case 15:
		case 67:
			imagem = ImagemFx.getInstancia().getImgCartaPaus04();
			break;
		case 16:
		case 68:
			imagem = ImagemFx.getInstancia().getImgCartaOuros05();
			break;
		case 17:
		case 69:
			imagem = ImagemFx.getInstancia().getImgCartaEspada05();
			break;
		case 18:
		case 70:
			imagem = ImagemFx.getInstancia().getImgCartaCopas05();
			break;
		case 19:
		case 71:
			imagem = ImagemFx.getInstancia().getImgCartaPaus05();
			break;
		case 20:
		case 72:
			imagem = ImagemFx.getInstancia().getImgCartaOuros06();
			break;
		case 21:
		case 73:
			imagem = ImagemFx.getInstancia().getImgCartaEspada06();
			break;
		case 22:
		case 74:
			imagem = ImagemFx.getInstancia().getImgCartaCopas06();
			break;
		case 23:
		case 75:
			imagem = ImagemFx.getInstancia().getImgCartaPaus06();
			break;
		case 24:
		case 76:
			imagem = ImagemFx.getInstancia().getImgCartaOuros07();
			break;
		case 25:
		case 77:
			imagem = ImagemFx.getInstancia().getImgCartaEspada07();
			break;
		case 26:
		case 78:
			imagem = ImagemFx.getInstancia().getImgCartaCopas07();
			break;
		case 27:
		case 79:
			imagem = ImagemFx.getInstancia().getImgCartaPaus07();
			break;
		case 28:
		case 80:
			imagem = ImagemFx.getInstancia().getImgCartaOuros08();
			break;
		case 29:
		case 81:
			imagem = ImagemFx.getInstancia().getImgCartaEspada08();
			break;
		case 30:
		case 82:
			imagem = ImagemFx.getInstancia().getImgCartaCopas08();
			break;
		case 31:
		case 83:
			imagem = ImagemFx.getInstancia().getImgCartaPaus08();
			break;
		case 32:
		case 84:
			imagem = ImagemFx.getInstancia().getImgCartaOuros09();
			break;
		case 33:
		case 85:
			imagem = ImagemFx.getInstancia().getImgCartaEspada09();
			break;
		case 34:
		case 86:
			imagem = ImagemFx.getInstancia().getImgCartaCopas09();
			break;
		case 35:
		case 87:
			imagem = ImagemFx.getInstancia().getImgCartaPaus09();
			break;
		case 36:
		case 88:
			imagem = ImagemFx.getInstancia().getImgCartaOuros10();
			break;
		case 37:
		case 89:
			imagem = ImagemFx.getInstancia().getImgCartaEspada10();
			break;
		case 38:
		case 90:
			imagem = ImagemFx.getInstancia().getImgCartaCopas10();
			break;
		case 39:
		case 91:
			imagem = ImagemFx.getInstancia().getImgCartaPaus10();
			break;
		// IDs 40..51 are the face cards, value indices 10, 11 and 12, read as J, Q and K; they use
		// the Fg02J, Fg01Q and Fg03K getters in that order, so the digits inside those names do
		// not follow the ID order.
		case 40:
		case 92:
			imagem = ImagemFx.getInstancia().getImgCartaOurosFg02J();
			break;
		case 41:
		case 93:
			imagem = ImagemFx.getInstancia().getImgCartaEspadaFg02J();
			break;
		case 42:
		case 94:
			imagem = ImagemFx.getInstancia().getImgCartaCopasFg02J();
			break;
		case 43:
		case 95:
			imagem = ImagemFx.getInstancia().getImgCartaPausFg02J();
			break;
		case 44:
		case 96:
			imagem = ImagemFx.getInstancia().getImgCartaOurosFg01Q();
			break;
		case 45:
		case 97:
			imagem = ImagemFx.getInstancia().getImgCartaEspadaFg01Q();
			break;
		case 46:
		case 98:
			imagem = ImagemFx.getInstancia().getImgCartaCopasFg01Q();
			break;
		case 47:
		case 99:
			imagem = ImagemFx.getInstancia().getImgCartaPausFg01Q();
			break;
		case 48:
		case 100:
			imagem = ImagemFx.getInstancia().getImgCartaOurosFg03K();
			break;
		case 49:
		case 101:
			imagem = ImagemFx.getInstancia().getImgCartaEspadaFg03K();
			break;
		case 50:
		case 102:
			imagem = ImagemFx.getInstancia().getImgCartaCopasFg03K();
			break;
		case 51:
		case 103:
			imagem = ImagemFx.getInstancia().getImgCartaPausFg03K();
			break;
		// Negative IDs and anything from 104 up land here and return null instead of throwing, so
		// a caller passing an unchecked ID gets no image and must handle that null itself.
		default:
			imagem = null;
			break;
		}
		// Single exit point; the result is whatever the matched getter returned, or null from
		// default.
		return imagem;
	}

}
