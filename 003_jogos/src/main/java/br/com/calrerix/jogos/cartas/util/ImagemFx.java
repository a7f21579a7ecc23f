/*
 * Acts as one shared cache of JavaFX Image objects for the card game screens: card faces and
 * backs, room chairs and tables, truco call buttons, signal icons, game tiles, speech balloons and
 * sound toggles. Each image has its own field, which stays null until its getter first runs. The
 * getter then builds an Image from what the matching Imagem accessor returns and keeps it for
 * every later call. Callers reach the cache through getInstancia, so all screens share the same
 * loaded images. A few selector methods sit on top of the getters. They pick an image from a card
 * number, a type code, the current game type, the sound flag, or a remote avatar lookup with a
 * local fallback.
 */
package br.com.calrerix.jogos.cartas.util;

import br.com.calrerix.jogos.cartas.configuracao.Parametro;
import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.cartas.type.SexoType;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.Supplier;

import javafx.scene.image.Image;

import recurso.Imagem;

/**
 * All state lives in instance fields of the single object made by getInstancia. None of the
 * getters takes a lock, unlike getInstancia itself.
 */
public class ImagemFx {

    /**
     * Every cached getter asks this one Imagem for the source of its image. It is created once,
     * when the singleton is built, and whatever its accessor returns goes straight into the Image
     * constructor.
     */
    private Imagem imagem = new Imagem();

    /**
     * Cache fields for card backs. Each stays null until its getter first runs, and nothing in
     * this class ever sets one back to null, so a loaded image is kept for the life of the
     * singleton.
     */
    private Image imgCartaFundoAzul;
    private Image imgCartaFundoCinza;

    private Image imgCartaFundoVermelho;
    private Image imgCartaFundoVerde;
    private Image imgIcone;
    private Image imgLogin;
    private Image imgLogo;

    /**
     * Thirteen cached faces per suit: AZ, 02 to 10 and the three Fg pictures. The same layout
     * repeats below for Espada, Copas and Paus.
     */
    private Image imgCartaOurosAZ;
    private Image imgCartaOuros02;
    private Image imgCartaOuros03;
    private Image imgCartaOuros04;
    private Image imgCartaOuros05;
    private Image imgCartaOuros06;
    private Image imgCartaOuros07;
    private Image imgCartaOuros08;
    private Image imgCartaOuros09;
    private Image imgCartaOuros10;
    private Image imgCartaOurosFg01Q;
    private Image imgCartaOurosFg02J;
    private Image imgCartaOurosFg03K;

    private Image imgCartaEspadaAZ;
    private Image imgCartaEspada02;
    private Image imgCartaEspada03;
    private Image imgCartaEspada04;
    private Image imgCartaEspada05;
    private Image imgCartaEspada06;
    private Image imgCartaEspada07;
    private Image imgCartaEspada08;
    private Image imgCartaEspada09;
    private Image imgCartaEspada10;
    private Image imgCartaEspadaFg01Q;
    private Image imgCartaEspadaFg02J;
    private Image imgCartaEspadaFg03K;

    private Image imgCartaCopasAZ;
    private Image imgCartaCopas02;
    private Image imgCartaCopas03;
    private Image imgCartaCopas04;
    private Image imgCartaCopas05;
    private Image imgCartaCopas06;
    private Image imgCartaCopas07;
    private Image imgCartaCopas08;
    private Image imgCartaCopas09;
    private Image imgCartaCopas10;
    private Image imgCartaCopasFg01Q;
    private Image imgCartaCopasFg02J;
    private Image imgCartaCopasFg03K;

    private Image imgCartaPausAZ;
    private Image imgCartaPaus02;
    private Image imgCartaPaus03;
    private Image imgCartaPaus04;
    private Image imgCartaPaus05;
    private Image imgCartaPaus06;
    private Image imgCartaPaus07;
    private Image imgCartaPaus08;
    private Image imgCartaPaus09;
    private Image imgCartaPaus10;
    private Image imgCartaPausFg01Q;
    private Image imgCartaPausFg02J;
    private Image imgCartaPausFg03K;

    /**
     * The four numbered chairs each have a separate Over field, so the plain and Over versions of
     * a chair are loaded and cached independently.
     */
    private Image imgSalaCadeira1;
    private Image imgSalaCadeira2;
    private Image imgSalaCadeira3;
    private Image imgSalaCadeira4;
    private Image imgSalaCadeira1Over;
    private Image imgSalaCadeira2Over;
    private Image imgSalaCadeira3Over;
    private Image imgSalaCadeira4Over;
    private Image imgSalaCadeiraCarregando;
    private Image imgSalaPiso;
    private Image imgSalaMesa;
    private Image imgSalaChat;
    private Image imgSalaMesaJogador;

    private Image imgMesaRedonda;
    private Image imgMesaRedondaVisitante;
    private Image imgMesaRetangular;

    /**
     * Action images for Truco, Seis, Nove and Doze. The Pedir fields further down are separate
     * images with the same four levels, and loading one set does not load the other.
     */
    private Image imgAcaoTruco;
    private Image imgAcaoSeis;
    private Image imgAcaoNove;
    private Image imgAcaoDoze;

    /**
     * Bundled avatars that getAvatar returns when the remote avatar can't be used.
     */
    private Image imgAvatarMasculino;
    private Image imgAvatarFeminino;

    private Image imgQuadroPontosTruco;
    private Image imgQuadroPontosCacheta;
    private Image imgPonto;
    private Image imgChat;

    /**
     * Each Pedir image has an Over counterpart in the next group, held in its own field.
     */
    private Image imgPedirTruco;
    private Image imgPedirSeis;
    private Image imgPedirNove;
    private Image imgPedirDoze;

    private Image imgPedirTrucoOver;
    private Image imgPedirSeisOver;
    private Image imgPedirNoveOver;
    private Image imgPedirDozeOver;

    /**
     * Nine Sinal icons, Normal through Tres plus a Legenda image, each loaded only when first
     * asked for.
     */
    private Image imgSinalNormal;
    private Image imgSinalZap;
    private Image imgSinalEscorpeta;
    private Image imgSinalEspada;
    private Image imgSinalOurinho;
    private Image imgSinalAz;
    private Image imgSinalDois;
    private Image imgSinalTres;
    private Image imgSinalLegenda;

    private Image imgSairMinimizar;

    private Image imgTopoLogo;
    private Image imgTopoJogos;
    private Image imgTopoRestante;

    /**
     * The Modelo1 tiles include a TrucoMineiro image. The Modelo2 group below has no such field,
     * so only Modelo1 offers that tile.
     */
    private Image imgJogoTrucoModelo1;
    private Image imgJogoTrucoMineiroModelo1;
    private Image imgJogoDominoModelo1;
    private Image imgJogoTrancaModelo1;
    private Image imgJogoBuracoModelo1;
    private Image imgJogoCachetaModelo1;
    private Image imgJogoVinteUmModelo1;

    private Image imgJogoTrucoModelo2;
    private Image imgJogoDominoModelo2;
    private Image imgJogoTrancaModelo2;
    private Image imgJogoBuracoModelo2;
    private Image imgJogoCachetaModelo2;
    private Image imgJogoVinteUmModelo2;

    private Image imgSalaTruco;
    private Image imgSalaCacheta;

    private Image imgJogoFundo;
    private Image imgSplash;
    private Image imgBalaoVoce;
    private Image imgBalaoOponenteDireita;
    private Image imgBalaoParceiro;
    private Image imgBalaoOponenteEsquerda;

    /**
     * Both sound icons are cached, and imagemSom chooses between them on each call.
     */
    private Image imgSomAtivo;
    private Image imgSomInativo;

    /**
     * The one shared instance. It is null until getInstancia is first called and is never replaced
     * afterwards.
     */
    private static ImagemFx instancia;

    /**
     * Synchronized so the null check and the creation happen under a single lock on the class.
     * Without it, two threads calling at once could each see null and build two instances with
     * separate caches. The first call only constructs the object; no image is loaded until a
     * getter asks for one.
     */
    public static synchronized ImagemFx getInstancia() {
        if (instancia == null)
            instancia = new ImagemFx();
        return instancia;
    }

    /**
     * Private, so getInstancia is the only way to obtain an instance. It loads nothing and leaves
     * every cache field null.
     */
    private ImagemFx() {
    }

    /**
     * Every cached getter follows this pattern. On the first call the field is null, so an Image
     * is built from the Imagem source and stored; later calls skip the branch and return that same
     * object. If building the Image throws, nothing is stored and the next call tries again. An
     * image that loads with an error is still stored and returned from then on. This blue back is
     * returned by both Cacheta selectors for tipo 1 and by getCartaFundoTruco during TRUCO.
     */
    public Image getImgCartaFundoAzul() {
        if (imgCartaFundoAzul == null)
            imgCartaFundoAzul = new Image(this.imagem.getCartaFundoAzul());
        return imgCartaFundoAzul;
    }

    public Image getImgCartaFundoCinza() {
        if (imgCartaFundoCinza == null)
            imgCartaFundoCinza = new Image(this.imagem.getCartaFundoCinza());
        return imgCartaFundoCinza;
    }

    /**
     * Returned by getCartaFundoTruco whenever the current game type isn't TRUCO.
     */
    public Image getImgCartaFundoVermelho() {
        if (imgCartaFundoVermelho == null)
            imgCartaFundoVermelho = new Image(this.imagem.getCartaFundoVermelho());
        return imgCartaFundoVermelho;
    }

    /**
     * Returned by both Cacheta back selectors for any tipo other than 1.
     */
    public Image getImgCartaFundoVerde() {
        if (imgCartaFundoVerde == null)
            imgCartaFundoVerde = new Image(this.imagem.getCartaFundoVerde());
        return imgCartaFundoVerde;
    }

    /**
     * Like every image here, the icon is shared: every caller after the first load gets the very
     * same Image object.
     */
    public Image getImgIcone() {
        if (imgIcone == null)
            imgIcone = new Image(this.imagem.getIcone());
        return imgIcone;
    }

    public Image getImgLogin() {
        if (imgLogin == null)
            imgLogin = new Image(this.imagem.getLogin());
        return imgLogin;
    }

    public Image getImgLogo() {
        if (imgLogo == null)
            imgLogo = new Image(this.imagem.getLogo());
        return imgLogo;
    }

    /**
     * Ouros AZ is numero 29 in getImgCartaTruco. AZ is the eighth rank there (index 7) and Ouros
     * the first suit (offset 0), so 7 × 4 + 0 + 1 = 29.
     */
    public Image getImgCartaOurosAZ() {
        if (imgCartaOurosAZ == null)
            imgCartaOurosAZ = new Image(this.imagem.getCartaOurosAZ());
        return imgCartaOurosAZ;
    }

    /**
     * Numero 33 in getImgCartaTruco: rank index 8, suit offset 0, so 8 × 4 + 1 = 33.
     */
    public Image getImgCartaOuros02() {
        if (imgCartaOuros02 == null)
            imgCartaOuros02 = new Image(this.imagem.getCartaOuros02());
        return imgCartaOuros02;
    }

    /**
     * Numero 37, the first entry of the last rank group in getImgCartaTruco.
     */
    public Image getImgCartaOuros03() {
        if (imgCartaOuros03 == null)
            imgCartaOuros03 = new Image(this.imagem.getCartaOuros03());
        return imgCartaOuros03;
    }

    /**
     * Numero 1 in getImgCartaTruco, the very first entry of its list.
     */
    public Image getImgCartaOuros04() {
        if (imgCartaOuros04 == null)
            imgCartaOuros04 = new Image(this.imagem.getCartaOuros04());
        return imgCartaOuros04;
    }

    /**
     * Numero 5: second rank, first suit, so 1 × 4 + 0 + 1 = 5.
     */
    public Image getImgCartaOuros05() {
        if (imgCartaOuros05 == null)
            imgCartaOuros05 = new Image(this.imagem.getCartaOuros05());
        return imgCartaOuros05;
    }

    /**
     * Numero 9 in getImgCartaTruco.
     */
    public Image getImgCartaOuros06() {
        if (imgCartaOuros06 == null)
            imgCartaOuros06 = new Image(this.imagem.getCartaOuros06());
        return imgCartaOuros06;
    }

    /**
     * Numero 13 in getImgCartaTruco.
     */
    public Image getImgCartaOuros07() {
        if (imgCartaOuros07 == null)
            imgCartaOuros07 = new Image(this.imagem.getCartaOuros07());
        return imgCartaOuros07;
    }

    /**
     * Ranks 08, 09 and 10 of any suit are not in the getImgCartaTruco list, so these images are
     * reached only by calling their getters directly.
     */
    public Image getImgCartaOuros08() {
        if (imgCartaOuros08 == null)
            imgCartaOuros08 = new Image(this.imagem.getCartaOuros08());
        return imgCartaOuros08;
    }

    public Image getImgCartaOuros09() {
        if (imgCartaOuros09 == null)
            imgCartaOuros09 = new Image(this.imagem.getCartaOuros09());
        return imgCartaOuros09;
    }

    public Image getImgCartaOuros10() {
        if (imgCartaOuros10 == null)
            imgCartaOuros10 = new Image(this.imagem.getCartaOuros10());
        return imgCartaOuros10;
    }

    /**
     * Numero 17 in getImgCartaTruco: Fg01Q is its fifth rank (index 4), so 4 × 4 + 0 + 1 = 17.
     */
    public Image getImgCartaOurosFg01Q() {
        if (imgCartaOurosFg01Q == null)
            imgCartaOurosFg01Q = new Image(this.imagem.getCartaOurosFg01Q());
        return imgCartaOurosFg01Q;
    }

    /**
     * Numero 21 in getImgCartaTruco: rank index 5, Ouros offset 0.
     */
    public Image getImgCartaOurosFg02J() {
        if (imgCartaOurosFg02J == null)
            imgCartaOurosFg02J = new Image(this.imagem.getCartaOurosFg02J());
        return imgCartaOurosFg02J;
    }

    /**
     * Numero 25 in getImgCartaTruco: rank index 6, Ouros offset 0.
     */
    public Image getImgCartaOurosFg03K() {
        if (imgCartaOurosFg03K == null)
            imgCartaOurosFg03K = new Image(this.imagem.getCartaOurosFg03K());
        return imgCartaOurosFg03K;
    }

    /**
     * Numero 30 in getImgCartaTruco. Espada is the second suit (offset 1), so it sits right after
     * Ouros AZ at 29.
     */
    public Image getImgCartaEspadaAZ() {
        if (imgCartaEspadaAZ == null)
            imgCartaEspadaAZ = new Image(this.imagem.getCartaEspadaAZ());
        return imgCartaEspadaAZ;
    }

    /**
     * Numero 34 in getImgCartaTruco.
     */
    public Image getImgCartaEspada02() {
        if (imgCartaEspada02 == null)
            imgCartaEspada02 = new Image(this.imagem.getCartaEspada02());
        return imgCartaEspada02;
    }

    /**
     * Numero 38 in getImgCartaTruco.
     */
    public Image getImgCartaEspada03() {
        if (imgCartaEspada03 == null)
            imgCartaEspada03 = new Image(this.imagem.getCartaEspada03());
        return imgCartaEspada03;
    }

    /**
     * Numero 2, right after Ouros 04 in the getImgCartaTruco list.
     */
    public Image getImgCartaEspada04() {
        if (imgCartaEspada04 == null)
            imgCartaEspada04 = new Image(this.imagem.getCartaEspada04());
        return imgCartaEspada04;
    }

    /**
     * Numero 6 in getImgCartaTruco.
     */
    public Image getImgCartaEspada05() {
        if (imgCartaEspada05 == null)
            imgCartaEspada05 = new Image(this.imagem.getCartaEspada05());
        return imgCartaEspada05;
    }

    /**
     * Numero 10 in getImgCartaTruco.
     */
    public Image getImgCartaEspada06() {
        if (imgCartaEspada06 == null)
            imgCartaEspada06 = new Image(this.imagem.getCartaEspada06());
        return imgCartaEspada06;
    }

    /**
     * Numero 14 in getImgCartaTruco.
     */
    public Image getImgCartaEspada07() {
        if (imgCartaEspada07 == null)
            imgCartaEspada07 = new Image(this.imagem.getCartaEspada07());
        return imgCartaEspada07;
    }

    public Image getImgCartaEspada08() {
        if (imgCartaEspada08 == null)
            imgCartaEspada08 = new Image(this.imagem.getCartaEspada08());
        return imgCartaEspada08;
    }

    public Image getImgCartaEspada09() {
        if (imgCartaEspada09 == null)
            imgCartaEspada09 = new Image(this.imagem.getCartaEspada09());
        return imgCartaEspada09;
    }

    public Image getImgCartaEspada10() {
        if (imgCartaEspada10 == null)
            imgCartaEspada10 = new Image(this.imagem.getCartaEspada10());
        return imgCartaEspada10;
    }

    /**
     * Numero 18 in getImgCartaTruco: 4 × 4 + 1 + 1.
     */
    public Image getImgCartaEspadaFg01Q() {
        if (imgCartaEspadaFg01Q == null)
            imgCartaEspadaFg01Q = new Image(this.imagem.getCartaEspadaFg01Q());
        return imgCartaEspadaFg01Q;
    }

    /**
     * Numero 22 in getImgCartaTruco.
     */
    public Image getImgCartaEspadaFg02J() {
        if (imgCartaEspadaFg02J == null)
            imgCartaEspadaFg02J = new Image(this.imagem.getCartaEspadaFg02J());
        return imgCartaEspadaFg02J;
    }

    /**
     * Numero 26 in getImgCartaTruco.
     */
    public Image getImgCartaEspadaFg03K() {
        if (imgCartaEspadaFg03K == null)
            imgCartaEspadaFg03K = new Image(this.imagem.getCartaEspadaFg03K());
        return imgCartaEspadaFg03K;
    }

    /**
     * Numero 31 in getImgCartaTruco: Copas is the third suit (offset 2), so 7 × 4 + 2 + 1 = 31.
     */
    public Image getImgCartaCopasAZ() {
        if (imgCartaCopasAZ == null)
            imgCartaCopasAZ = new Image(this.imagem.getCartaCopasAZ());
        return imgCartaCopasAZ;
    }

    /**
     * Numero 35 in getImgCartaTruco.
     */
    public Image getImgCartaCopas02() {
        if (imgCartaCopas02 == null)
            imgCartaCopas02 = new Image(this.imagem.getCartaCopas02());
        return imgCartaCopas02;
    }

    /**
     * Numero 39, the second-to-last entry in getImgCartaTruco.
     */
    public Image getImgCartaCopas03() {
        if (imgCartaCopas03 == null)
            imgCartaCopas03 = new Image(this.imagem.getCartaCopas03());
        return imgCartaCopas03;
    }

    /**
     * Numero 3 in getImgCartaTruco.
     */
    public Image getImgCartaCopas04() {
        if (imgCartaCopas04 == null)
            imgCartaCopas04 = new Image(this.imagem.getCartaCopas04());
        return imgCartaCopas04;
    }

    /**
     * Numero 7 in getImgCartaTruco.
     */
    public Image getImgCartaCopas05() {
        if (imgCartaCopas05 == null)
            imgCartaCopas05 = new Image(this.imagem.getCartaCopas05());
        return imgCartaCopas05;
    }

    /**
     * Numero 11 in getImgCartaTruco.
     */
    public Image getImgCartaCopas06() {
        if (imgCartaCopas06 == null)
            imgCartaCopas06 = new Image(this.imagem.getCartaCopas06());
        return imgCartaCopas06;
    }

    /**
     * Numero 15 in getImgCartaTruco.
     */
    public Image getImgCartaCopas07() {
        if (imgCartaCopas07 == null)
            imgCartaCopas07 = new Image(this.imagem.getCartaCopas07());
        return imgCartaCopas07;
    }

    public Image getImgCartaCopas08() {
        if (imgCartaCopas08 == null)
            imgCartaCopas08 = new Image(this.imagem.getCartaCopas08());
        return imgCartaCopas08;
    }

    public Image getImgCartaCopas09() {
        if (imgCartaCopas09 == null)
            imgCartaCopas09 = new Image(this.imagem.getCartaCopas09());
        return imgCartaCopas09;
    }

    public Image getImgCartaCopas10() {
        if (imgCartaCopas10 == null)
            imgCartaCopas10 = new Image(this.imagem.getCartaCopas10());
        return imgCartaCopas10;
    }

    /**
     * Numero 19 in getImgCartaTruco.
     */
    public Image getImgCartaCopasFg01Q() {
        if (imgCartaCopasFg01Q == null)
            imgCartaCopasFg01Q = new Image(this.imagem.getCartaCopasFg01Q());
        return imgCartaCopasFg01Q;
    }

    /**
     * Numero 23 in getImgCartaTruco.
     */
    public Image getImgCartaCopasFg02J() {
        if (imgCartaCopasFg02J == null)
            imgCartaCopasFg02J = new Image(this.imagem.getCartaCopasFg02J());
        return imgCartaCopasFg02J;
    }

    /**
     * Numero 27 in getImgCartaTruco.
     */
    public Image getImgCartaCopasFg03K() {
        if (imgCartaCopasFg03K == null)
            imgCartaCopasFg03K = new Image(this.imagem.getCartaCopasFg03K());
        return imgCartaCopasFg03K;
    }

    /**
     * Numero 32 in getImgCartaTruco. Paus is the fourth suit (offset 3), so 7 × 4 + 3 + 1 = 32,
     * the last of the four AZ entries.
     */
    public Image getImgCartaPausAZ() {
        if (imgCartaPausAZ == null)
            imgCartaPausAZ = new Image(this.imagem.getCartaPausAZ());
        return imgCartaPausAZ;
    }

    /**
     * Numero 36 in getImgCartaTruco.
     */
    public Image getImgCartaPaus02() {
        if (imgCartaPaus02 == null)
            imgCartaPaus02 = new Image(this.imagem.getCartaPaus02());
        return imgCartaPaus02;
    }

    /**
     * Numero 40, the final entry of getImgCartaTruco. Any numero above 40 runs past the end of its
     * list.
     */
    public Image getImgCartaPaus03() {
        if (imgCartaPaus03 == null)
            imgCartaPaus03 = new Image(this.imagem.getCartaPaus03());
        return imgCartaPaus03;
    }

    /**
     * Numero 4, which closes the first rank group of four suits in getImgCartaTruco.
     */
    public Image getImgCartaPaus04() {
        if (imgCartaPaus04 == null)
            imgCartaPaus04 = new Image(this.imagem.getCartaPaus04());
        return imgCartaPaus04;
    }

    /**
     * Numero 8 in getImgCartaTruco.
     */
    public Image getImgCartaPaus05() {
        if (imgCartaPaus05 == null)
            imgCartaPaus05 = new Image(this.imagem.getCartaPaus05());
        return imgCartaPaus05;
    }

    /**
     * Numero 12 in getImgCartaTruco.
     */
    public Image getImgCartaPaus06() {
        if (imgCartaPaus06 == null)
            imgCartaPaus06 = new Image(this.imagem.getCartaPaus06());
        return imgCartaPaus06;
    }

    /**
     * Numero 16 in getImgCartaTruco.
     */
    public Image getImgCartaPaus07() {
        if (imgCartaPaus07 == null)
            imgCartaPaus07 = new Image(this.imagem.getCartaPaus07());
        return imgCartaPaus07;
    }

    public Image getImgCartaPaus08() {
        if (imgCartaPaus08 == null)
            imgCartaPaus08 = new Image(this.imagem.getCartaPaus08());
        return imgCartaPaus08;
    }

    public Image getImgCartaPaus09() {
        if (imgCartaPaus09 == null)
            imgCartaPaus09 = new Image(this.imagem.getCartaPaus09());
        return imgCartaPaus09;
    }

    public Image getImgCartaPaus10() {
        if (imgCartaPaus10 == null)
            imgCartaPaus10 = new Image(this.imagem.getCartaPaus10());
        return imgCartaPaus10;
    }

    /**
     * Numero 20 in getImgCartaTruco.
     */
    public Image getImgCartaPausFg01Q() {
        if (imgCartaPausFg01Q == null)
            imgCartaPausFg01Q = new Image(this.imagem.getCartaPausFg01Q());
        return imgCartaPausFg01Q;
    }

    /**
     * Numero 24 in getImgCartaTruco.
     */
    public Image getImgCartaPausFg02J() {
        if (imgCartaPausFg02J == null)
            imgCartaPausFg02J = new Image(this.imagem.getCartaPausFg02J());
        return imgCartaPausFg02J;
    }

    /**
     * Numero 28, which closes the Fg03K rank group in getImgCartaTruco.
     */
    public Image getImgCartaPausFg03K() {
        if (imgCartaPausFg03K == null)
            imgCartaPausFg03K = new Image(this.imagem.getCartaPausFg03K());
        return imgCartaPausFg03K;
    }

    /**
     * Each chair has a plain image and an Over image in separate fields, so fetching one does not
     * load the other.
     */
    public Image getImgSalaCadeira1() {
        if (imgSalaCadeira1 == null)
            imgSalaCadeira1 = new Image(this.imagem.getSalaCadeira1());
        return imgSalaCadeira1;
    }

    public Image getImgSalaCadeira2() {
        if (imgSalaCadeira2 == null)
            imgSalaCadeira2 = new Image(this.imagem.getSalaCadeira2());
        return imgSalaCadeira2;
    }

    public Image getImgSalaCadeira3() {
        if (imgSalaCadeira3 == null)
            imgSalaCadeira3 = new Image(this.imagem.getSalaCadeira3());
        return imgSalaCadeira3;
    }

    public Image getImgSalaCadeira4() {
        if (imgSalaCadeira4 == null)
            imgSalaCadeira4 = new Image(this.imagem.getSalaCadeira4());
        return imgSalaCadeira4;
    }

    public Image getImgSalaCadeira1Over() {
        if (imgSalaCadeira1Over == null)
            imgSalaCadeira1Over = new Image(this.imagem.getSalaCadeira1Over());
        return imgSalaCadeira1Over;
    }

    public Image getImgSalaCadeira2Over() {
        if (imgSalaCadeira2Over == null)
            imgSalaCadeira2Over = new Image(this.imagem.getSalaCadeira2Over());
        return imgSalaCadeira2Over;
    }

    public Image getImgSalaCadeira3Over() {
        if (imgSalaCadeira3Over == null)
            imgSalaCadeira3Over = new Image(this.imagem.getSalaCadeira3Over());
        return imgSalaCadeira3Over;
    }

    public Image getImgSalaCadeira4Over() {
        if (imgSalaCadeira4Over == null)
            imgSalaCadeira4Over = new Image(this.imagem.getSalaCadeira4Over());
        return imgSalaCadeira4Over;
    }

    public Image getImgSalaCadeiraCarregando() {
        if (imgSalaCadeiraCarregando == null)
            imgSalaCadeiraCarregando = new Image(this.imagem.getSalaCadeiraCarregando());
        return imgSalaCadeiraCarregando;
    }

    public Image getImgSalaPiso() {
        if (imgSalaPiso == null)
            imgSalaPiso = new Image(this.imagem.getSalaPiso());
        return imgSalaPiso;
    }

    public Image getImgSalaMesa() {
        if (imgSalaMesa == null)
            imgSalaMesa = new Image(this.imagem.getSalaMesa());
        return imgSalaMesa;
    }

    public Image getImgSalaChat() {
        if (imgSalaChat == null)
            imgSalaChat = new Image(this.imagem.getSalaChat());
        return imgSalaChat;
    }

    public Image getImgSalaMesaJogador() {
        if (imgSalaMesaJogador == null)
            imgSalaMesaJogador = new Image(this.imagem.getSalaMesaJogador());
        return imgSalaMesaJogador;
    }

    public Image getImgMesaRedonda() {
        if (imgMesaRedonda == null)
            imgMesaRedonda = new Image(this.imagem.getMesaRedonda());
        return imgMesaRedonda;
    }

    public Image getImgMesaRedondaVisitante() {
        if (imgMesaRedondaVisitante == null)
            imgMesaRedondaVisitante = new Image(this.imagem.getMesaRedondaVisitante());
        return imgMesaRedondaVisitante;
    }

    public Image getImgMesaRetangular() {
        if (imgMesaRetangular == null)
            imgMesaRetangular = new Image(this.imagem.getMesaRetangular());
        return imgMesaRetangular;
    }

    public Image getImgAcaoTruco() {
        if (imgAcaoTruco == null)
            imgAcaoTruco = new Image(this.imagem.getAcaoTruco());
        return imgAcaoTruco;
    }

    public Image getImgAcaoSeis() {
        if (imgAcaoSeis == null)
            imgAcaoSeis = new Image(this.imagem.getAcaoSeis());
        return imgAcaoSeis;
    }

    public Image getImgAcaoNove() {
        if (imgAcaoNove == null)
            imgAcaoNove = new Image(this.imagem.getAcaoNove());
        return imgAcaoNove;
    }

    public Image getImgAcaoDoze() {
        if (imgAcaoDoze == null)
            imgAcaoDoze = new Image(this.imagem.getAcaoDoze());
        return imgAcaoDoze;
    }

    /**
     * This is also the fallback getAvatar returns for SexoType.MASCULINO, both when the remote
     * image fails to load and when building it throws.
     */
    public Image getImgAvatarMasculino() {
        if (imgAvatarMasculino == null)
            imgAvatarMasculino = new Image(this.imagem.getAvatarMasculino());
        return imgAvatarMasculino;
    }

    /**
     * This is the fallback getAvatar returns for every sexoType other than MASCULINO, null
     * included.
     */
    public Image getImgAvatarFeminino() {
        if (imgAvatarFeminino == null)
            imgAvatarFeminino = new Image(this.imagem.getAvatarFeminino());
        return imgAvatarFeminino;
    }

    public Image getImgQuadroPontosTruco() {
        if (imgQuadroPontosTruco == null)
            imgQuadroPontosTruco = new Image(this.imagem.getQuadroPontosTruco());
        return imgQuadroPontosTruco;
    }

    public Image getImgQuadroPontosCacheta() {
        if (imgQuadroPontosCacheta == null)
            imgQuadroPontosCacheta = new Image(this.imagem.getQuadroPontosCacheta());
        return imgQuadroPontosCacheta;
    }

    public Image getImgPonto() {
        if (imgPonto == null)
            imgPonto = new Image(this.imagem.getPonto());
        return imgPonto;
    }

    public Image getImgChat() {
        if (imgChat == null)
            imgChat = new Image(this.imagem.getChat());
        return imgChat;
    }

    /**
     * The plain and Over Pedir images are separate cache entries and are loaded independently of
     * each other.
     */
    public Image getImgPedirTruco() {
        if (imgPedirTruco == null)
            imgPedirTruco = new Image(this.imagem.getPedirTruco());
        return imgPedirTruco;
    }

    public Image getImgPedirSeis() {
        if (imgPedirSeis == null)
            imgPedirSeis = new Image(this.imagem.getPedirSeis());
        return imgPedirSeis;
    }

    public Image getImgPedirNove() {
        if (imgPedirNove == null)
            imgPedirNove = new Image(this.imagem.getPedirNove());
        return imgPedirNove;
    }

    public Image getImgPedirDoze() {
        if (imgPedirDoze == null)
            imgPedirDoze = new Image(this.imagem.getPedirDoze());
        return imgPedirDoze;
    }

    public Image getImgPedirTrucoOver() {
        if (imgPedirTrucoOver == null)
            imgPedirTrucoOver = new Image(this.imagem.getPedirTrucoOver());
        return imgPedirTrucoOver;
    }

    public Image getImgPedirSeisOver() {
        if (imgPedirSeisOver == null)
            imgPedirSeisOver = new Image(this.imagem.getPedirSeisOver());
        return imgPedirSeisOver;
    }

    public Image getImgPedirNoveOver() {
        if (imgPedirNoveOver == null)
            imgPedirNoveOver = new Image(this.imagem.getPedirNoveOver());
        return imgPedirNoveOver;
    }

    public Image getImgPedirDozeOver() {
        if (imgPedirDozeOver == null)
            imgPedirDozeOver = new Image(this.imagem.getPedirDozeOver());
        return imgPedirDozeOver;
    }

    public Image getImgSinalNormal() {
        if (imgSinalNormal == null)
            imgSinalNormal = new Image(this.imagem.getSinalNormal());
        return imgSinalNormal;
    }

    public Image getImgSinalZap() {
        if (imgSinalZap == null)
            imgSinalZap = new Image(this.imagem.getSinalZap());
        return imgSinalZap;
    }

    public Image getImgSinalEscorpeta() {
        if (imgSinalEscorpeta == null)
            imgSinalEscorpeta = new Image(this.imagem.getSinalEscorpeta());
        return imgSinalEscorpeta;
    }

    public Image getImgSinalEspada() {
        if (imgSinalEspada == null)
            imgSinalEspada = new Image(this.imagem.getSinalEspada());
        return imgSinalEspada;
    }

    public Image getImgSinalOurinho() {
        if (imgSinalOurinho == null)
            imgSinalOurinho = new Image(this.imagem.getSinalOurinho());
        return imgSinalOurinho;
    }

    public Image getImgSinalAz() {
        if (imgSinalAz == null)
            imgSinalAz = new Image(this.imagem.getSinalAz());
        return imgSinalAz;
    }

    public Image getImgSinalDois() {
        if (imgSinalDois == null)
            imgSinalDois = new Image(this.imagem.getSinalDois());
        return imgSinalDois;
    }

    public Image getImgSinalTres() {
        if (imgSinalTres == null)
            imgSinalTres = new Image(this.imagem.getSinalTres());
        return imgSinalTres;
    }

    public Image getImgSinalLegenda() {
        if (imgSinalLegenda == null)
            imgSinalLegenda = new Image(this.imagem.getSinalLegenda());
        return imgSinalLegenda;
    }

    public Image getImgSairMinimizar() {
        if (imgSairMinimizar == null)
            imgSairMinimizar = new Image(this.imagem.getSairMinimizar());
        return imgSairMinimizar;
    }

    public Image getImgTopoLogo() {
        if (imgTopoLogo == null)
            imgTopoLogo = new Image(this.imagem.getTopoLogo());
        return imgTopoLogo;
    }

    public Image getImgTopoJogos() {
        if (imgTopoJogos == null)
            imgTopoJogos = new Image(this.imagem.getTopoJogos());
        return imgTopoJogos;
    }

    public Image getImgTopoRestante() {
        if (imgTopoRestante == null)
            imgTopoRestante = new Image(this.imagem.getTopoRestante());
        return imgTopoRestante;
    }

    /**
     * Game tiles come in Modelo1 and Modelo2 variants. Each variant has its own field and is
     * cached on its own.
     */
    public Image getImgJogoTrucoModelo1() {
        if (imgJogoTrucoModelo1 == null)
            imgJogoTrucoModelo1 = new Image(this.imagem.getJogoTrucoModelo1());
        return imgJogoTrucoModelo1;
    }

    public Image getImgJogoTrucoMineiroModelo1() {
        if (imgJogoTrucoMineiroModelo1 == null)
            imgJogoTrucoMineiroModelo1 = new Image(this.imagem.getJogoTrucoMineiroModelo1());
        return imgJogoTrucoMineiroModelo1;
    }

    public Image getImgJogoDominoModelo1() {
        if (imgJogoDominoModelo1 == null)
            imgJogoDominoModelo1 = new Image(this.imagem.getJogoDominoModelo1());
        return imgJogoDominoModelo1;
    }

    public Image getImgJogoTrancaModelo1() {
        if (imgJogoTrancaModelo1 == null)
            imgJogoTrancaModelo1 = new Image(this.imagem.getJogoTrancaModelo1());
        return imgJogoTrancaModelo1;
    }

    public Image getImgJogoBuracoModelo1() {
        if (imgJogoBuracoModelo1 == null)
            imgJogoBuracoModelo1 = new Image(this.imagem.getJogoBuracoModelo1());
        return imgJogoBuracoModelo1;
    }

    public Image getImgJogoCachetaModelo1() {
        if (imgJogoCachetaModelo1 == null)
            imgJogoCachetaModelo1 = new Image(this.imagem.getJogoCachetaModelo1());
        return imgJogoCachetaModelo1;
    }

    public Image getImgJogoVinteUmModelo1() {
        if (imgJogoVinteUmModelo1 == null)
            imgJogoVinteUmModelo1 = new Image(this.imagem.getJogoVinteUmModelo1());
        return imgJogoVinteUmModelo1;
    }

    public Image getImgJogoTrucoModelo2() {
        if (imgJogoTrucoModelo2 == null)
            imgJogoTrucoModelo2 = new Image(this.imagem.getJogoTrucoModelo2());
        return imgJogoTrucoModelo2;
    }

    public Image getImgJogoDominoModelo2() {
        if (imgJogoDominoModelo2 == null)
            imgJogoDominoModelo2 = new Image(this.imagem.getJogoDominoModelo2());
        return imgJogoDominoModelo2;
    }

    public Image getImgJogoTrancaModelo2() {
        if (imgJogoTrancaModelo2 == null)
            imgJogoTrancaModelo2 = new Image(this.imagem.getJogoTrancaModelo2());
        return imgJogoTrancaModelo2;
    }

    public Image getImgJogoBuracoModelo2() {
        if (imgJogoBuracoModelo2 == null)
            imgJogoBuracoModelo2 = new Image(this.imagem.getJogoBuracoModelo2());
        return imgJogoBuracoModelo2;
    }

    public Image getImgJogoCachetaModelo2() {
        if (imgJogoCachetaModelo2 == null)
            imgJogoCachetaModelo2 = new Image(this.imagem.getJogoCachetaModelo2());
        return imgJogoCachetaModelo2;
    }

    public Image getImgJogoVinteUmModelo2() {
        if (imgJogoVinteUmModelo2 == null)
            imgJogoVinteUmModelo2 = new Image(this.imagem.getJogoVinteUmModelo2());
        return imgJogoVinteUmModelo2;
    }

    public Image getImgSalaTruco() {
        if (imgSalaTruco == null)
            imgSalaTruco = new Image(this.imagem.getSalaTruco());
        return imgSalaTruco;
    }

    public Image getImgSalaCacheta() {
        if (imgSalaCacheta == null)
            imgSalaCacheta = new Image(this.imagem.getSalaCacheta());
        return imgSalaCacheta;
    }

    public Image getImgJogoFundo() {
        if (imgJogoFundo == null)
            imgJogoFundo = new Image(this.imagem.getJogoFundo());
        return imgJogoFundo;
    }

    public Image getImgSplash() {
        if (imgSplash == null)
            imgSplash = new Image(this.imagem.getSplash());
        return imgSplash;
    }

    public Image getImgBalaoVoce() {
        if (imgBalaoVoce == null)
            imgBalaoVoce = new Image(this.imagem.getBalaoVoce());
        return imgBalaoVoce;
    }

    public Image getImgBalaoOponenteDireita() {
        if (imgBalaoOponenteDireita == null)
            imgBalaoOponenteDireita = new Image(this.imagem.getBalaoOponenteDireita());
        return imgBalaoOponenteDireita;
    }

    public Image getImgBalaoParceiro() {
        if (imgBalaoParceiro == null)
            imgBalaoParceiro = new Image(this.imagem.getBalaoParceiro());
        return imgBalaoParceiro;
    }

    public Image getImgBalaoOponenteEsquerda() {
        if (imgBalaoOponenteEsquerda == null)
            imgBalaoOponenteEsquerda = new Image(this.imagem.getBalaoOponenteEsquerda());
        return imgBalaoOponenteEsquerda;
    }

    /**
     * Returned by imagemSom while Parametro.SOM_ATIVO is true.
     */
    public Image getImgSomAtivo() {
        if (imgSomAtivo == null)
            imgSomAtivo = new Image(this.imagem.getSomAtivo());
        return imgSomAtivo;
    }

    /**
     * Returned by imagemSom while Parametro.SOM_ATIVO is false.
     */
    public Image getImgSomInativo() {
        if (imgSomInativo == null)
            imgSomInativo = new Image(this.imagem.getSomInativo());
        return imgSomInativo;
    }

    /**
     * Reads Parametro.SOM_ATIVO on every call instead of remembering the choice, so once the flag
     * changes, the next call returns the other icon. Both icons stay cached in their own fields,
     * so switching back and forth loads each image at most once.
     */
    public Image imagemSom() {
        if (Parametro.SOM_ATIVO)
            return getImgSomAtivo();
        return getImgSomInativo();
    }

    /**
     * Only tipo 1 selects the blue back. Every other value, such as 0, 2 or -1, falls through to
     * green. getCartaFundoCacheta makes exactly the same choice.
     */
    public Image imagemCartaFundoCacheta(int tipo) {
        if (tipo == 1)
            return getImgCartaFundoAzul();
        else
            return getImgCartaFundoVerde();
    }

    /**
     * Tries a remote avatar first, then falls back to a bundled image matching sexoType. The
     * remote result is not cached, so each call builds and loads a fresh Image.
     */
    public Image getAvatar(String apelido, SexoType sexoType) {
        try {
            // The apelido goes onto Parametro.URL_AVATAR encoded as a path segment. A null apelido
            // throws here and gets the fallback below.
            Image image = new Image(Parametro.URL_AVATAR + URLEncoder.encode(apelido, StandardCharsets.UTF_8).replace("+", "%20"));
            // The single-argument constructor loads synchronously, so isError already reports
            // whether loading failed. A failed load raises no exception and is handled by the
            // fallback below.
            if (!image.isError())
                return image;
            // Any sexoType other than MASCULINO, including null, gets the feminine avatar.
            if (sexoType == SexoType.MASCULINO)
                return getImgAvatarMasculino();
            else
                return getImgAvatarFeminino();
        } catch (Exception e) {
            // Exceptions from building the Image, such as the IllegalArgumentException JavaFX
            // raises for an unusable URL, are printed. They then get the same sexoType fallback as
            // a failed load, so callers always receive an image.
            e.printStackTrace();
            if (sexoType == SexoType.MASCULINO)
                return getImgAvatarMasculino();
            else
                return getImgAvatarFeminino();
        }
    }

    /**
     * Same rule as imagemCartaFundoCacheta: tipo 1 gives the blue back, any other value gives
     * green.
     */
    public Image getCartaFundoCacheta(int tipo) {
        if (tipo == 1)
            return getImgCartaFundoAzul();
        else
            return getImgCartaFundoVerde();
    }

    // numero vai de 1 a 40: do 4 ao 3, cada valor em ouros, espada, copas e paus
    public Image getImgCartaTruco(int numero) {
        // Method references keep the list cheap to build. Creating it loads nothing, and only the
        // entry picked below runs its getter, so a call loads at most one card image. The list is
        // rebuilt on every call, and List.of makes it immutable. Entries are grouped by rank, four
        // suits each in the order Ouros, Espada, Copas, Paus, so numero = rank index × 4 + suit
        // offset + 1.
        List<Supplier<Image>> cartas = List.of(
                this::getImgCartaOuros04,
                this::getImgCartaEspada04,
                this::getImgCartaCopas04,
                this::getImgCartaPaus04,
                this::getImgCartaOuros05,
                this::getImgCartaEspada05,
                this::getImgCartaCopas05,
                this::getImgCartaPaus05,
                this::getImgCartaOuros06,
                this::getImgCartaEspada06,
                this::getImgCartaCopas06,
                this::getImgCartaPaus06,
                this::getImgCartaOuros07,
                this::getImgCartaEspada07,
                this::getImgCartaCopas07,
                this::getImgCartaPaus07,
                this::getImgCartaOurosFg01Q,
                this::getImgCartaEspadaFg01Q,
                this::getImgCartaCopasFg01Q,
                this::getImgCartaPausFg01Q,
                this::getImgCartaOurosFg02J,
                this::getImgCartaEspadaFg02J,
                this::getImgCartaCopasFg02J,
                this::getImgCartaPausFg02J,
                this::getImgCartaOurosFg03K,
                this::getImgCartaEspadaFg03K,
                this::getImgCartaCopasFg03K,
                this::getImgCartaPausFg03K,
                this::getImgCartaOurosAZ,
                this::getImgCartaEspadaAZ,
                this::getImgCartaCopasAZ,
                this::getImgCartaPausAZ,
                this::getImgCartaOuros02,
                this::getImgCartaEspada02,
                this::getImgCartaCopas02,
                this::getImgCartaPaus02,
                this::getImgCartaOuros03,
                this::getImgCartaEspada03,
                this::getImgCartaCopas03,
                this::getImgCartaPaus03
        );

        // numero is 1-based, so 1 is subtracted to get the index: numero 1 gives Ouros 04 and
        // numero 40 gives Paus 03. A numero of 0 or less, or above 40, makes List.get throw
        // IndexOutOfBoundsException instead of returning an image.
        return cartas.get(numero - 1).get();
    }

    /**
     * Asks JogoFachada for the current game type on every call, so the back follows whichever game
     * is active. TRUCO gets the blue back. Any other type, including a null result, gets the red
     * one.
     */
    public Image getCartaFundoTruco() {
        if (JogoFachada.getJogoType() == JogoType.TRUCO)
            return getImgCartaFundoAzul();
        return getImgCartaFundoVermelho();
    }

}
