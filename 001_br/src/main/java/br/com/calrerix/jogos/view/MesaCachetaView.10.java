/*
 * Draws and arranges a four-seat Cacheta table in JavaFX: the player at the bottom, and opponents
 * on the right, at the top and on the left. Each seat has nine hand slots plus one extra
 * "levantada" slot. Centre slots hold the vira, the monte, the compra and the discard. Every
 * decision reads the shared facade held in cacheta, such as who takes part, the vira value, the
 * monte id and the turn flags. gerarImagensCartas picks images, and acertarPosicaoCartas places
 * the hands. resetLevantadas puts the levantada slots back at the coordinates acertarPosicaoCartas
 * uses, so the two must change together. processarGanhei maps the outcome of the facade's ganhei
 * call to an animation or a message.
 */
package br.com.calrerix.jogos.view;
import br.com.calrerix.jogos.exception.ValidacaoCachetaException;
import br.com.calrerix.jogos.fachada.CachetaFachada;
import br.com.calrerix.jogos.fachada.JogoFachada;
import br.com.calrerix.jogos.type.BatiCachetaType;
import br.com.calrerix.jogos.util.ImagemFx;
import javafx.fxml.FXML;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;

/**
 * Screen controller for the table, filled by FXML injection into the fields below; its size is
 * reported to BaseFxml through largura and altura.
 */
public class MesaCachetaView extends BaseFxml {

    /**
     * Root pane of the table, passed to MensagemView so that validation messages from
     * processarGanhei appear over the table.
     */
    @FXML private AnchorPane anchorpane;

    /**
     * Vira, compra and monte slots; gerarImagensCartas puts compra and monte on the same spot
     * (400, 350), so the compra card starts stacked on the monte.
     */
    @FXML private ImageView imgviewCartaVira;
    @FXML private ImageView imgviewCartaCompra;
    @FXML private ImageView imgviewCartaMonte;
    /**
     * Top opponent's nine hand slots; acertarPosicaoCartas lays them out right to left, from x 640
     * down to 320.
     */
    @FXML private ImageView imgviewOponenteFrenteC1;
    @FXML private ImageView imgviewOponenteFrenteC2;
    @FXML private ImageView imgviewOponenteFrenteC3;
    @FXML private ImageView imgviewOponenteFrenteC4;
    @FXML private ImageView imgviewOponenteFrenteC5;
    @FXML private ImageView imgviewOponenteFrenteC6;
    @FXML private ImageView imgviewOponenteFrenteC7;
    @FXML private ImageView imgviewOponenteFrenteC8;
    @FXML private ImageView imgviewOponenteFrenteC9;
    /**
     * Each seat's "levantada" slot sits one step past that seat's ninth card; all four start empty
     * and are emptied again by resetLevantadas.
     */
    @FXML private ImageView imgviewOponenteFrenteLevantada;
    @FXML private ImageView imgviewOponenteEsquerdaC1;
    @FXML private ImageView imgviewOponenteEsquerdaC2;
    @FXML private ImageView imgviewOponenteEsquerdaC3;
    @FXML private ImageView imgviewOponenteEsquerdaC4;
    @FXML private ImageView imgviewOponenteEsquerdaC5;
    @FXML private ImageView imgviewOponenteEsquerdaC6;
    @FXML private ImageView imgviewOponenteEsquerdaC7;
    @FXML private ImageView imgviewOponenteEsquerdaC8;
    @FXML private ImageView imgviewOponenteEsquerdaC9;
    @FXML private ImageView imgviewOponenteEsquerdaLevantada;
    @FXML private ImageView imgviewOponenteDireitaC1;
    @FXML private ImageView imgviewOponenteDireitaC2;
    @FXML private ImageView imgviewOponenteDireitaC3;
    @FXML private ImageView imgviewOponenteDireitaC4;
    @FXML private ImageView imgviewOponenteDireitaC5;
    @FXML private ImageView imgviewOponenteDireitaC6;
    @FXML private ImageView imgviewOponenteDireitaC7;
    @FXML private ImageView imgviewOponenteDireitaC8;
    @FXML private ImageView imgviewOponenteDireitaC9;
    @FXML private ImageView imgviewOponenteDireitaLevantada;
    /**
     * Player's own hand slots, the only row drawn unrotated; C4 to C6 are handled differently once
     * isVoceQueDisseBateu is true.
     */
    @FXML private ImageView imgviewVoceC1;
    @FXML private ImageView imgviewVoceC2;
    @FXML private ImageView imgviewVoceC3;
    @FXML private ImageView imgviewVoceC4;
    @FXML private ImageView imgviewVoceC5;
    @FXML private ImageView imgviewVoceC6;
    @FXML private ImageView imgviewVoceC7;
    @FXML private ImageView imgviewVoceC8;
    @FXML private ImageView imgviewVoceC9;
    @FXML private ImageView imgviewVoceLevantada;

    /**
     * Discard slot at (600, 350), to the right of the monte and compra stack.
     */
    @FXML private ImageView imgviewCartaDescartada;

    /**
     * Read once when the view is built; construction throws ClassCastException if the JogoFachada
     * singleton is not a CachetaFachada at that moment.
     */
    private CachetaFachada cacheta = (CachetaFachada) JogoFachada.getInstancia();


    /**
     * Sets images for a new round: centre stack positions, card backs for the seats that take
     * part, and null images for empty seats and for every levantada slot.
     */
    private void gerarImagensCartas() {
        imgviewCartaCompra.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
        imgviewCartaCompra.setLayoutX(400);
        imgviewCartaCompra.setLayoutY(350);

        imgviewCartaMonte.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
        imgviewCartaMonte.setLayoutX(400);
        imgviewCartaMonte.setLayoutY(350);

        // The vira is read from the round's cards and drawn face up here, at (450, 320), slightly
        // above the stack.
        int cartaVira = cacheta.getCartasRodadaCacheta().getVira();
        imgviewCartaVira.setImage(carregarImagemCartaCacheta(cartaVira));
        imgviewCartaVira.setLayoutX(450);
        imgviewCartaVira.setLayoutY(320);

        imgviewCartaDescartada.setImage(null);
        imgviewCartaDescartada.setLayoutX(600);
        imgviewCartaDescartada.setLayoutY(350);

        // These four calls run after the block above. When the method returns, vira, monte, compra
        // and discard all show back design 1.
        imgviewCartaVira.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
        imgviewCartaMonte.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
        imgviewCartaCompra.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
        imgviewCartaDescartada.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));

        // Back designs alternate 1, 2, 1, … along the hand, so neighbouring cards are told apart;
        // a seat that does not take part gets null images and draws nothing.
        if(cacheta.isVoceEstaParticipandoJogo()){
            imgviewVoceC1.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            imgviewVoceC2.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            imgviewVoceC3.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            imgviewVoceC4.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            imgviewVoceC5.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            imgviewVoceC6.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            imgviewVoceC7.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            imgviewVoceC8.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            imgviewVoceC9.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
        }
        else {
            imgviewVoceC1.setImage(null);
            imgviewVoceC2.setImage(null);
            imgviewVoceC3.setImage(null);
            imgviewVoceC4.setImage(null);
            imgviewVoceC5.setImage(null);
            imgviewVoceC6.setImage(null);
            imgviewVoceC7.setImage(null);
            imgviewVoceC8.setImage(null);
            imgviewVoceC9.setImage(null);
        }

        // Levantada slots are cleared for every seat, whether or not it takes part.
        imgviewVoceLevantada.setImage(null);

        // Right seat starts its alternation on design 2 (2, 1, 2, …), the opposite phase from the
        // player's row.
        if(cacheta.isOponenteDireitaEstaParticipandoJogo()){
            imgviewOponenteDireitaC1.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            imgviewOponenteDireitaC2.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            imgviewOponenteDireitaC3.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            imgviewOponenteDireitaC4.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            imgviewOponenteDireitaC5.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            imgviewOponenteDireitaC6.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            imgviewOponenteDireitaC7.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            imgviewOponenteDireitaC8.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            imgviewOponenteDireitaC9.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
        }
        else {
            imgviewOponenteDireitaC1.setImage(null);
            imgviewOponenteDireitaC2.setImage(null);
            imgviewOponenteDireitaC3.setImage(null);
            imgviewOponenteDireitaC4.setImage(null);
            imgviewOponenteDireitaC5.setImage(null);
            imgviewOponenteDireitaC6.setImage(null);
            imgviewOponenteDireitaC7.setImage(null);
            imgviewOponenteDireitaC8.setImage(null);
            imgviewOponenteDireitaC9.setImage(null);
        }

        imgviewOponenteDireitaLevantada.setImage(null);

        // Top seat uses the same phase as the player's row, starting on design 1.
        if(cacheta.isOponenteFrenteEstaParticipandoJogo()){
            imgviewOponenteFrenteC1.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            imgviewOponenteFrenteC2.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            imgviewOponenteFrenteC3.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            imgviewOponenteFrenteC4.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            imgviewOponenteFrenteC5.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            imgviewOponenteFrenteC6.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            imgviewOponenteFrenteC7.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            imgviewOponenteFrenteC8.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            imgviewOponenteFrenteC9.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
        }
        else {
            imgviewOponenteFrenteC1.setImage(null);
            imgviewOponenteFrenteC2.setImage(null);
            imgviewOponenteFrenteC3.setImage(null);
            imgviewOponenteFrenteC4.setImage(null);
            imgviewOponenteFrenteC5.setImage(null);
            imgviewOponenteFrenteC6.setImage(null);
            imgviewOponenteFrenteC7.setImage(null);
            imgviewOponenteFrenteC8.setImage(null);
            imgviewOponenteFrenteC9.setImage(null);
        }

        imgviewOponenteFrenteLevantada.setImage(null);

        // Left seat starts on design 2, like the right seat.
        if(cacheta.isOponenteEsquerdaEstaParticipandoJogo()){
            imgviewOponenteEsquerdaC1.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            imgviewOponenteEsquerdaC2.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            imgviewOponenteEsquerdaC3.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            imgviewOponenteEsquerdaC4.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            imgviewOponenteEsquerdaC5.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            imgviewOponenteEsquerdaC6.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            imgviewOponenteEsquerdaC7.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            imgviewOponenteEsquerdaC8.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            imgviewOponenteEsquerdaC9.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
        }
        else {
            imgviewOponenteEsquerdaC1.setImage(null);
            imgviewOponenteEsquerdaC2.setImage(null);
            imgviewOponenteEsquerdaC3.setImage(null);
            imgviewOponenteEsquerdaC4.setImage(null);
            imgviewOponenteEsquerdaC5.setImage(null);
            imgviewOponenteEsquerdaC6.setImage(null);
            imgviewOponenteEsquerdaC7.setImage(null);
            imgviewOponenteEsquerdaC8.setImage(null);
            imgviewOponenteEsquerdaC9.setImage(null);
        }

        imgviewOponenteEsquerdaLevantada.setImage(null);
    }

    /**
     * Places every hand slot with a fixed step and a rotation per seat, so each row faces the
     * centre: bottom 0°, right 270°, top 180°, left 90°.
     */
    private void acertarPosicaoCartas() {
        // Bottom row: y 568, with x going up by 50 from 275 (C1) to 675 (C9), and the levantada at
        // 725.
        imgviewVoceC1.setLayoutX(275);
        imgviewVoceC1.setLayoutY(568);
        imgviewVoceC1.setRotate(0);

        imgviewVoceC2.setLayoutX(325);
        imgviewVoceC2.setLayoutY(568);
        imgviewVoceC2.setRotate(0);

        imgviewVoceC3.setLayoutX(375);
        imgviewVoceC3.setLayoutY(568);
        imgviewVoceC3.setRotate(0);

        // When isVoceQueDisseBateu is true, C4, C5 and C6 are skipped and keep whatever position
        // and rotation they already had. Only the other six cards and the levantada are reset.
        if(!cacheta.isVoceQueDisseBateu()) {
            imgviewVoceC4.setLayoutX(425);
            imgviewVoceC4.setLayoutY(568);
            imgviewVoceC4.setRotate(0);

            imgviewVoceC5.setLayoutX(475);
            imgviewVoceC5.setLayoutY(568);
            imgviewVoceC5.setRotate(0);

            imgviewVoceC6.setLayoutX(525);
            imgviewVoceC6.setLayoutY(568);
            imgviewVoceC6.setRotate(0);
        }

        // C7 to C9 continue the 50-pixel step whatever the flag above was, so the gap left by C4
        // to C6 stays in place.
        imgviewVoceC7.setLayoutX(575);
        imgviewVoceC7.setLayoutY(568);
        imgviewVoceC7.setRotate(0);

        imgviewVoceC8.setLayoutX(625);
        imgviewVoceC8.setLayoutY(568);
        imgviewVoceC8.setRotate(0);

        imgviewVoceC9.setLayoutX(675);
        imgviewVoceC9.setLayoutY(568);
        imgviewVoceC9.setRotate(0);

        imgviewVoceLevantada.setLayoutX(725);
        imgviewVoceLevantada.setLayoutY(568);
        imgviewVoceLevantada.setRotate(0);


        // Right column: x 829, with y going down by 40 from 464 (C1) to 144 (C9), and the
        // levantada at 104, so the row reads bottom to top.
        imgviewOponenteDireitaC1.setLayoutX(829);
        imgviewOponenteDireitaC1.setLayoutY(464);
        imgviewOponenteDireitaC1.setRotate(270);

        imgviewOponenteDireitaC2.setLayoutX(829);
        imgviewOponenteDireitaC2.setLayoutY(424);
        imgviewOponenteDireitaC2.setRotate(270);

        imgviewOponenteDireitaC3.setLayoutX(829);
        imgviewOponenteDireitaC3.setLayoutY(384);
        imgviewOponenteDireitaC3.setRotate(270);

        imgviewOponenteDireitaC4.setLayoutX(829);
        imgviewOponenteDireitaC4.setLayoutY(344);
        imgviewOponenteDireitaC4.setRotate(270);

        imgviewOponenteDireitaC5.setLayoutX(829);
        imgviewOponenteDireitaC5.setLayoutY(304);
        imgviewOponenteDireitaC5.setRotate(270);

        imgviewOponenteDireitaC6.setLayoutX(829);
        imgviewOponenteDireitaC6.setLayoutY(264);
        imgviewOponenteDireitaC6.setRotate(270);

        imgviewOponenteDireitaC7.setLayoutX(829);
        imgviewOponenteDireitaC7.setLayoutY(224);
        imgviewOponenteDireitaC7.setRotate(270);

        imgviewOponenteDireitaC8.setLayoutX(829);
        imgviewOponenteDireitaC8.setLayoutY(184);
        imgviewOponenteDireitaC8.setRotate(270);

        imgviewOponenteDireitaC9.setLayoutX(829);
        imgviewOponenteDireitaC9.setLayoutY(144);
        imgviewOponenteDireitaC9.setRotate(270);

        imgviewOponenteDireitaLevantada.setLayoutX(829);
        imgviewOponenteDireitaLevantada.setLayoutY(104);
        imgviewOponenteDireitaLevantada.setRotate(270);


        // Top row: y 100, with x going down by 40 from 640 (C1) to 320 (C9), and the levantada at
        // 280.
        imgviewOponenteFrenteC1.setLayoutX(640);
        imgviewOponenteFrenteC1.setLayoutY(100);
        imgviewOponenteFrenteC1.setRotate(180);

        imgviewOponenteFrenteC2.setLayoutX(600);
        imgviewOponenteFrenteC2.setLayoutY(100);
        imgviewOponenteFrenteC2.setRotate(180);

        imgviewOponenteFrenteC3.setLayoutX(560);
        imgviewOponenteFrenteC3.setLayoutY(100);
        imgviewOponenteFrenteC3.setRotate(180);

        imgviewOponenteFrenteC4.setLayoutX(520);
        imgviewOponenteFrenteC4.setLayoutY(100);
        imgviewOponenteFrenteC4.setRotate(180);

        imgviewOponenteFrenteC5.setLayoutX(480);
        imgviewOponenteFrenteC5.setLayoutY(100);
        imgviewOponenteFrenteC5.setRotate(180);

        imgviewOponenteFrenteC6.setLayoutX(440);
        imgviewOponenteFrenteC6.setLayoutY(100);
        imgviewOponenteFrenteC6.setRotate(180);

        imgviewOponenteFrenteC7.setLayoutX(400);
        imgviewOponenteFrenteC7.setLayoutY(100);
        imgviewOponenteFrenteC7.setRotate(180);

        imgviewOponenteFrenteC8.setLayoutX(360);
        imgviewOponenteFrenteC8.setLayoutY(100);
        imgviewOponenteFrenteC8.setRotate(180);

        imgviewOponenteFrenteC9.setLayoutX(320);
        imgviewOponenteFrenteC9.setLayoutY(100);
        imgviewOponenteFrenteC9.setRotate(180);

        imgviewOponenteFrenteLevantada.setLayoutX(280);
        imgviewOponenteFrenteLevantada.setLayoutY(100);
        imgviewOponenteFrenteLevantada.setRotate(180);


        // Left column: x 120, with y going up by 40 from 144 (C1) to 464 (C9), and the levantada
        // at 504, the mirror image of the right column.
        imgviewOponenteEsquerdaC1.setLayoutX(120);
        imgviewOponenteEsquerdaC1.setLayoutY(144);
        imgviewOponenteEsquerdaC1.setRotate(90);

        imgviewOponenteEsquerdaC2.setLayoutX(120);
        imgviewOponenteEsquerdaC2.setLayoutY(184);
        imgviewOponenteEsquerdaC2.setRotate(90);

        imgviewOponenteEsquerdaC3.setLayoutX(120);
        imgviewOponenteEsquerdaC3.setLayoutY(224);
        imgviewOponenteEsquerdaC3.setRotate(90);

        imgviewOponenteEsquerdaC4.setLayoutX(120);
        imgviewOponenteEsquerdaC4.setLayoutY(264);
        imgviewOponenteEsquerdaC4.setRotate(90);

        imgviewOponenteEsquerdaC5.setLayoutX(120);
        imgviewOponenteEsquerdaC5.setLayoutY(304);
        imgviewOponenteEsquerdaC5.setRotate(90);

        imgviewOponenteEsquerdaC6.setLayoutX(120);
        imgviewOponenteEsquerdaC6.setLayoutY(344);
        imgviewOponenteEsquerdaC6.setRotate(90);

        imgviewOponenteEsquerdaC7.setLayoutX(120);
        imgviewOponenteEsquerdaC7.setLayoutY(384);
        imgviewOponenteEsquerdaC7.setRotate(90);

        imgviewOponenteEsquerdaC8.setLayoutX(120);
        imgviewOponenteEsquerdaC8.setLayoutY(424);
        imgviewOponenteEsquerdaC8.setRotate(90);

        imgviewOponenteEsquerdaC9.setLayoutX(120);
        imgviewOponenteEsquerdaC9.setLayoutY(464);
        imgviewOponenteEsquerdaC9.setRotate(90);

        imgviewOponenteEsquerdaLevantada.setLayoutX(120);
        imgviewOponenteEsquerdaLevantada.setLayoutY(504);
        imgviewOponenteEsquerdaLevantada.setRotate(90);
    }

    /**
     * Claims the win through the facade. A rejected claim is either shown as a message or answered
     * by taking back the player's levantada card.
     */
    private void processarGanhei() {
        try {
            // Throws ValidacaoCachetaException when the facade refuses the claim; nothing after it
            // in the try block runs in that case.
            cacheta.ganhei();

            // Only a NOVE result triggers the discard-and-bate animation; any other accepted
            // result leaves the table as it is here.
            if (cacheta.getBatiCachetaType() == BatiCachetaType.NOVE) {
                animacaoVoceDescartandoBate();
            }
        } catch (ValidacaoCachetaException vce) {
            // While the game is still being arranged, or it is the player's turn to buy or to
            // discard, the refusal is shown as text. Otherwise the refused claim is treated as
            // coming from a lifted card, and that card is animated back.
            if (cacheta.isEsperarArrumarJogo() || cacheta.isSuaVezComprar() || cacheta.isSuaVezDescartar()) {
                MensagemView.getInstancia().mostrar(anchorpane, vce.getMessage());
            } else {
                animacaoVoceDevolvendoCartaLevantada();
            }
        }
    }

    /**
     * Empties all four levantada slots and puts them back at the coordinates and rotations
     * acertarPosicaoCartas gives them. It also resets the compra card onto the monte.
     */
    private void resetLevantadas() {
        imgviewVoceLevantada.setImage(null);
        imgviewVoceLevantada.setLayoutX(725);
        imgviewVoceLevantada.setLayoutY(568);
        imgviewVoceLevantada.setRotate(0);

        imgviewOponenteDireitaLevantada.setImage(null);
        imgviewOponenteDireitaLevantada.setLayoutX(829);
        imgviewOponenteDireitaLevantada.setLayoutY(104);
        imgviewOponenteDireitaLevantada.setRotate(270);

        imgviewOponenteEsquerdaLevantada.setImage(null);
        imgviewOponenteEsquerdaLevantada.setLayoutX(120);
        imgviewOponenteEsquerdaLevantada.setLayoutY(504);
        imgviewOponenteEsquerdaLevantada.setRotate(90);

        imgviewOponenteFrenteLevantada.setImage(null);
        imgviewOponenteFrenteLevantada.setLayoutX(280);
        imgviewOponenteFrenteLevantada.setLayoutY(100);
        imgviewOponenteFrenteLevantada.setRotate(180);

        // Back design depends on the monte id. For example, id 51 gives design 1, and ids 52 and
        // above give design 2.
        if (cacheta.getCartaMonteId() < 52) {
            imgviewCartaMonte.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
        } else {
            imgviewCartaMonte.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
        }

        // Compra copies the monte's image and returns to (400, 350) with no rotation, so it again
        // lies exactly on the monte.
        imgviewCartaCompra.setImage(imgviewCartaMonte.getImage());
        imgviewCartaCompra.setRotate(0);
        imgviewCartaCompra.setLayoutX(400);
        imgviewCartaCompra.setLayoutY(350);
    }

    @Override
    public int largura() {
        return 1024;
    }

    @Override
    public int altura() {
        return 768;
    }
}
