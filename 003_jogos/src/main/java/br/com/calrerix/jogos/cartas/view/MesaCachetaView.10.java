/*
 * Lays out and refreshes a JavaFX card table for cacheta: the local player's hand along the
 * bottom, three opponents on the right, front and left, plus a draw card and a pile card in the
 * middle. Each seat has nine hand slots and one extra "Levantada" slot, all injected from FXML and
 * placed with fixed coordinates, rotations and 40 or 50 pixel steps. Game state and rules come
 * from the shared CachetaFachada held in the cacheta field. acertarPosicaoCartas and
 * resetLevantadas both write the same slot positions, so coordinates changed in one must also be
 * changed in the other.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.cacheta.CachetaFachada;
import br.com.calrerix.jogos.cartas.cacheta.ValidacaoCachetaException;
import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.type.BatiCachetaType;
import br.com.calrerix.jogos.cartas.type.CartaCachetaJogadorType;
import br.com.calrerix.jogos.cartas.util.ImagemFx;
import javafx.fxml.FXML;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;

public class MesaCachetaView extends BaseFxml {
    /**
     * Root pane, used as the parent when processarGanhei shows a validation message.
     */
    @FXML
    private AnchorPane anchorpane;

    /**
     * Reset by resetLevantadas to the pile's back image, unrotated, at (330, 350).
     */
    @FXML
    private ImageView imgviewCartaCompra;
    @FXML
    private ImageView imgviewCartaMonte;

    /**
     * Front slots run right to left: C1 at x=640 down to C9 at x=320 in steps of 40, all at y=100
     * and turned 180 degrees.
     */
    @FXML
    private ImageView imgviewOponenteFrenteC1;
    @FXML
    private ImageView imgviewOponenteFrenteC2;
    @FXML
    private ImageView imgviewOponenteFrenteC3;
    @FXML
    private ImageView imgviewOponenteFrenteC4;
    @FXML
    private ImageView imgviewOponenteFrenteC5;
    @FXML
    private ImageView imgviewOponenteFrenteC6;
    @FXML
    private ImageView imgviewOponenteFrenteC7;
    @FXML
    private ImageView imgviewOponenteFrenteC8;
    @FXML
    private ImageView imgviewOponenteFrenteC9;
    /**
     * Placed one step past C9, at x=280.
     */
    @FXML
    private ImageView imgviewOponenteFrenteLevantada;

    /**
     * Left slots run top to bottom at x=120: C1 at y=144 down to C9 at y=464 in steps of 40,
     * turned 90 degrees, with Levantada at y=504.
     */
    @FXML
    private ImageView imgviewOponenteEsquerdaC1;
    @FXML
    private ImageView imgviewOponenteEsquerdaC2;
    @FXML
    private ImageView imgviewOponenteEsquerdaC3;
    @FXML
    private ImageView imgviewOponenteEsquerdaC4;
    @FXML
    private ImageView imgviewOponenteEsquerdaC5;
    @FXML
    private ImageView imgviewOponenteEsquerdaC6;
    @FXML
    private ImageView imgviewOponenteEsquerdaC7;
    @FXML
    private ImageView imgviewOponenteEsquerdaC8;
    @FXML
    private ImageView imgviewOponenteEsquerdaC9;
    @FXML
    private ImageView imgviewOponenteEsquerdaLevantada;

    /**
     * Right slots run bottom to top at x=829: C1 at y=464 up to C9 at y=144, turned 270 degrees,
     * with Levantada at y=104.
     */
    @FXML
    private ImageView imgviewOponenteDireitaC1;
    @FXML
    private ImageView imgviewOponenteDireitaC2;
    @FXML
    private ImageView imgviewOponenteDireitaC3;
    @FXML
    private ImageView imgviewOponenteDireitaC4;
    @FXML
    private ImageView imgviewOponenteDireitaC5;
    @FXML
    private ImageView imgviewOponenteDireitaC6;
    @FXML
    private ImageView imgviewOponenteDireitaC7;
    @FXML
    private ImageView imgviewOponenteDireitaC8;
    @FXML
    private ImageView imgviewOponenteDireitaC9;
    @FXML
    private ImageView imgviewOponenteDireitaLevantada;

    /**
     * Player slots sit at y=568 from x=275 (C1) to x=675 (C9) in steps of 50, with Levantada one
     * step further at x=725.
     */
    @FXML
    private ImageView imgviewVoceC1;
    @FXML
    private ImageView imgviewVoceC2;
    @FXML
    private ImageView imgviewVoceC3;
    @FXML
    private ImageView imgviewVoceC4;
    @FXML
    private ImageView imgviewVoceC5;
    @FXML
    private ImageView imgviewVoceC6;
    @FXML
    private ImageView imgviewVoceC7;
    @FXML
    private ImageView imgviewVoceC8;
    @FXML
    private ImageView imgviewVoceC9;
    @FXML
    private ImageView imgviewVoceLevantada;

    /**
     * Set when the view is created, so JogoFachada's instance must already exist by then; if it is
     * not a CachetaFachada, the cast throws ClassCastException and the view cannot be built.
     */
    private CachetaFachada cacheta = (CachetaFachada) JogoFachada
	    .getInstancia();

    /**
     * Ajusta o posicionamento das cartas do jogador e dos oponentes na tela
     */
    private void acertarPosicaoCartas() {

	// Runs before any slot is placed below.
	ordenarCartasOponentes();

	// Posição das nossas cartas
	imgviewVoceC1.setLayoutX(275D);
	imgviewVoceC1.setLayoutY(568D);
	imgviewVoceC1.setRotate(0D);
	imgviewVoceC2.setLayoutX(325D);
	imgviewVoceC2.setLayoutY(568D);
	imgviewVoceC2.setRotate(0D);
	imgviewVoceC3.setLayoutX(375D);
	imgviewVoceC3.setLayoutY(568D);
	imgviewVoceC3.setRotate(0D);

	// When isVoceQueDisseBateu is true, C4 to C6 are not repositioned, so they keep whatever
	// layout and rotation they already have; every other slot is always put back in the row.
	if (!cacheta.isVoceQueDisseBateu()) {
	    imgviewVoceC4.setLayoutX(425D);
	    imgviewVoceC4.setLayoutY(568D);
	    imgviewVoceC4.setRotate(0D);
	    imgviewVoceC5.setLayoutX(475D);
	    imgviewVoceC5.setLayoutY(568D);
	    imgviewVoceC5.setRotate(0D);
	    imgviewVoceC6.setLayoutX(525D);
	    imgviewVoceC6.setLayoutY(568D);
	    imgviewVoceC6.setRotate(0D);
	}

	imgviewVoceC7.setLayoutX(575D);
	imgviewVoceC7.setLayoutY(568D);
	imgviewVoceC7.setRotate(0D);
	imgviewVoceC8.setLayoutX(625D);
	imgviewVoceC8.setLayoutY(568D);
	imgviewVoceC8.setRotate(0D);
	imgviewVoceC9.setLayoutX(675D);
	imgviewVoceC9.setLayoutY(568D);
	imgviewVoceC9.setRotate(0D);

	// Uses the same x the C-slot step would give a tenth card: 675 + 50 = 725.
	imgviewVoceLevantada.setLayoutX(725D);
	imgviewVoceLevantada.setLayoutY(568D);
	imgviewVoceLevantada.setRotate(0D);

	// Oponente na direita
	imgviewOponenteDireitaC1.setLayoutX(829D);
	// The right column is mirrored from the left one: here y falls by 40 per card, there it rises
	// by 40.
	imgviewOponenteDireitaC1.setLayoutY(464D);
	imgviewOponenteDireitaC1.setRotate(270D);
	imgviewOponenteDireitaC2.setLayoutX(829D);
	imgviewOponenteDireitaC2.setLayoutY(424D);
	imgviewOponenteDireitaC2.setRotate(270D);
	imgviewOponenteDireitaC3.setLayoutX(829D);
	imgviewOponenteDireitaC3.setLayoutY(384D);
	imgviewOponenteDireitaC3.setRotate(270D);
	imgviewOponenteDireitaC4.setLayoutX(829D);
	imgviewOponenteDireitaC4.setLayoutY(344D);
	imgviewOponenteDireitaC4.setRotate(270D);
	imgviewOponenteDireitaC5.setLayoutX(829D);
	imgviewOponenteDireitaC5.setLayoutY(304D);
	imgviewOponenteDireitaC5.setRotate(270D);
	imgviewOponenteDireitaC6.setLayoutX(829D);
	imgviewOponenteDireitaC6.setLayoutY(264D);
	imgviewOponenteDireitaC6.setRotate(270D);
	imgviewOponenteDireitaC7.setLayoutX(829D);
	imgviewOponenteDireitaC7.setLayoutY(224D);
	imgviewOponenteDireitaC7.setRotate(270D);
	imgviewOponenteDireitaC8.setLayoutX(829D);
	imgviewOponenteDireitaC8.setLayoutY(184D);
	imgviewOponenteDireitaC8.setRotate(270D);
	imgviewOponenteDireitaC9.setLayoutX(829D);
	imgviewOponenteDireitaC9.setLayoutY(144D);
	imgviewOponenteDireitaC9.setRotate(270D);

	imgviewOponenteDireitaLevantada.setLayoutX(829D);
	imgviewOponenteDireitaLevantada.setLayoutY(104D);
	imgviewOponenteDireitaLevantada.setRotate(270D);

	// Um oponente na frente
	imgviewOponenteFrenteC1.setLayoutX(640D);
	// Front cards are turned upside down (180 degrees) to face across the table.
	imgviewOponenteFrenteC1.setLayoutY(100D);
	imgviewOponenteFrenteC1.setRotate(180D);

	imgviewOponenteFrenteC2.setLayoutX(600D);
	imgviewOponenteFrenteC2.setLayoutY(100D);
	imgviewOponenteFrenteC2.setRotate(180D);

	imgviewOponenteFrenteC3.setLayoutX(560D);
	imgviewOponenteFrenteC3.setLayoutY(100D);
	imgviewOponenteFrenteC3.setRotate(180D);

	imgviewOponenteFrenteC4.setLayoutX(520D);
	imgviewOponenteFrenteC4.setLayoutY(100D);
	imgviewOponenteFrenteC4.setRotate(180D);

	imgviewOponenteFrenteC5.setLayoutX(480D);
	imgviewOponenteFrenteC5.setLayoutY(100D);
	imgviewOponenteFrenteC5.setRotate(180D);

	imgviewOponenteFrenteC6.setLayoutX(440D);
	imgviewOponenteFrenteC6.setLayoutY(100D);
	imgviewOponenteFrenteC6.setRotate(180D);

	imgviewOponenteFrenteC7.setLayoutX(400D);
	imgviewOponenteFrenteC7.setLayoutY(100D);
	imgviewOponenteFrenteC7.setRotate(180D);

	imgviewOponenteFrenteC8.setLayoutX(360D);
	imgviewOponenteFrenteC8.setLayoutY(100D);
	imgviewOponenteFrenteC8.setRotate(180D);

	imgviewOponenteFrenteC9.setLayoutX(320D);
	imgviewOponenteFrenteC9.setLayoutY(100D);
	imgviewOponenteFrenteC9.setRotate(180D);

	imgviewOponenteFrenteLevantada.setLayoutX(280D);
	imgviewOponenteFrenteLevantada.setLayoutY(100D);
	imgviewOponenteFrenteLevantada.setRotate(180D);

	// Um oponente na esquerda
	imgviewOponenteEsquerdaC1.setLayoutX(120D);
	// The left column reuses the right column's y values in reverse order, ending with Levantada
	// at 504 instead of 104.
	imgviewOponenteEsquerdaC1.setLayoutY(144D);
	imgviewOponenteEsquerdaC1.setRotate(90D);
	imgviewOponenteEsquerdaC2.setLayoutX(120D);
	imgviewOponenteEsquerdaC2.setLayoutY(184D);
	imgviewOponenteEsquerdaC2.setRotate(90D);
	imgviewOponenteEsquerdaC3.setLayoutX(120D);
	imgviewOponenteEsquerdaC3.setLayoutY(224D);
	imgviewOponenteEsquerdaC3.setRotate(90D);
	imgviewOponenteEsquerdaC4.setLayoutX(120D);
	imgviewOponenteEsquerdaC4.setLayoutY(264D);
	imgviewOponenteEsquerdaC4.setRotate(90D);
	imgviewOponenteEsquerdaC5.setLayoutX(120D);
	imgviewOponenteEsquerdaC5.setLayoutY(304D);
	imgviewOponenteEsquerdaC5.setRotate(90D);
	imgviewOponenteEsquerdaC6.setLayoutX(120D);
	imgviewOponenteEsquerdaC6.setLayoutY(344D);
	imgviewOponenteEsquerdaC6.setRotate(90D);
	imgviewOponenteEsquerdaC7.setLayoutX(120D);
	imgviewOponenteEsquerdaC7.setLayoutY(384D);
	imgviewOponenteEsquerdaC7.setRotate(90D);
	imgviewOponenteEsquerdaC8.setLayoutX(120D);
	imgviewOponenteEsquerdaC8.setLayoutY(424D);
	imgviewOponenteEsquerdaC8.setRotate(90D);
	imgviewOponenteEsquerdaC9.setLayoutX(120D);
	imgviewOponenteEsquerdaC9.setLayoutY(464D);
	imgviewOponenteEsquerdaC9.setRotate(90D);

	imgviewOponenteEsquerdaLevantada.setLayoutX(120D);
	imgviewOponenteEsquerdaLevantada.setLayoutY(504D);
	imgviewOponenteEsquerdaLevantada.setRotate(90D);
    }

    /**
     * On success, only a NOVE result starts the discard-and-knock animation; other BatiCachetaType
     * values animate nothing here. On a ValidacaoCachetaException the branch depends on the phase.
     * While arranging, buying or discarding, the message is shown over anchorpane and the cards
     * stay as they are. In any other phase, no message is shown and the raised card is animated
     * back instead.
     */
    private void processarGanhei() {
	try {

	    cacheta.ganhei();
	    if (cacheta.getBatiCachetaType() == BatiCachetaType.NOVE)
		animacaoVoceDescartandoBate();
	} catch (ValidacaoCachetaException vce) {
	    if (cacheta.isEsperarArrumarJogo() || cacheta.isSuaVezComprar()
		    || cacheta.isSuaVezDescartar()) {
		MensagemView.getInstancia().mostrar(anchorpane, vce.getMessage());
	    } else {
		animacaoVoceDevolvendoCartaLevantada();
	    }
	}
    }

    /**
     * Clears all four Levantada images and puts each slot back at the exact coordinates and
     * rotation set in acertarPosicaoCartas. It also resets the draw card so it matches the pile.
     */
    private void resetLevantadas() {

	ocultarDescarteAnterior();

	imgviewVoceLevantada.setImage(null);
	imgviewVoceLevantada.setLayoutX(725D);
	imgviewVoceLevantada.setLayoutY(568D);
	imgviewVoceLevantada.setRotate(0D);

	imgviewOponenteDireitaLevantada.setImage(null);
	imgviewOponenteDireitaLevantada.setLayoutX(829);
	imgviewOponenteDireitaLevantada.setLayoutY(104D);
	imgviewOponenteDireitaLevantada.setRotate(270D);

	imgviewOponenteEsquerdaLevantada.setImage(null);
	imgviewOponenteEsquerdaLevantada.setLayoutX(120D);
	imgviewOponenteEsquerdaLevantada.setLayoutY(504D);
	imgviewOponenteEsquerdaLevantada.setRotate(90D);

	imgviewOponenteFrenteLevantada.setImage(null);
	imgviewOponenteFrenteLevantada.setLayoutX(280D);
	imgviewOponenteFrenteLevantada.setLayoutY(100D);
	imgviewOponenteFrenteLevantada.setRotate(180D);

	// The back image depends on the pile's card id. For example, id 51 gives back variant 1, and
	// id 52 or any higher id gives variant 2.
	if (cacheta.getCartaMonteId() < 52)
	    imgviewCartaMonte.setImage(ImagemFx.getInstancia()
		    .imagemCartaFundoCacheta(1));
	else {
	    imgviewCartaMonte.setImage(ImagemFx.getInstancia()
		    .imagemCartaFundoCacheta(2));
	}
	// The pile image is read back after the branch above, so the draw card always shows the same
	// back. Position and rotation are restored in case an earlier move changed them.
	imgviewCartaCompra.setImage(imgviewCartaMonte.getImage());
	imgviewCartaCompra.setRotate(0D);
	imgviewCartaCompra.setLayoutX(330D);
	imgviewCartaCompra.setLayoutY(350D);
    }

    /**
     * The hard-coded positions fit inside this width; the right column sits at x=829.
     */
    @Override
    public int largura() {
	return 1024;
    }

    /**
     * The bottom player row at y=568 fits inside this height.
     */
    @Override
    public int altura() {
	return 768;
    }

    /**
     * Asks the facade for the card number at the given seat position, then turns that number into
     * an image with carregarImagemCartaCacheta; it loads the image but does not assign it to any
     * slot.
     */
    public Image carregarImagemCarta(CartaCachetaJogadorType posicaoCarta) {
	int carta = cacheta.getCarta(posicaoCarta);

	return carregarImagemCartaCacheta(carta);
    }
}
