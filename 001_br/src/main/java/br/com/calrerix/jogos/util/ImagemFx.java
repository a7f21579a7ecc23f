/*
 * Supplies the JavaFX images the game screens draw, such as card backs and faces, room and table
 * pictures, buttons, icons and chat balloons. Callers reach one shared instance through
 * getInstancia. That instance owns an Imagem object, which provides the source for every bundled
 * picture. Each getter turns that source into a javafx Image the first time it is asked for and
 * keeps it in a field, so later calls reuse the same object. A few selector methods at the end
 * pick between cached images from a flag, an int code or the current game type. getAvatar loads a
 * per-player picture over the network and falls back to the stock avatars when that fails.
 */
package br.com.calrerix.jogos.util;

import br.com.calrerix.jogos.configuracao.Parametro;
import br.com.calrerix.jogos.fachada.JogoFachada;
import br.com.calrerix.jogos.type.JogoType;
import br.com.calrerix.jogos.type.SexoType;

import java.net.URLEncoder;

import javafx.scene.image.Image;

import recurso.Imagem;

public class ImagemFx {

    /**
     * Set once by getInstancia and never reassigned in this class, so every caller in the program
     * shares one cache of images for as long as the class stays loaded.
     */
    private static ImagemFx instancia;
    /**
     * Provides the value handed to each Image constructor below and is built once in the
     * constructor. Every bundled picture comes from here; only getAvatar builds a location of its
     * own.
     */
    private Imagem imagem;
    /**
     * Every Image field from here down starts null and is filled on first use by its matching
     * getter. A null value means not yet loaded rather than absent, which is why none of these
     * fields is final or set in the constructor.
     */
    private Image imgCartaFundoAzul;
    private Image imgCartaFundoCinza;
    private Image imgCartaFundoVermelho;
    private Image imgCartaFundoVerde;
    private Image imgIcone;
    private Image imgLogin;
    private Image imgLogo;
    /**
     * Faces of the Ouros group, thirteen fields in the order AZ, 02 through 10, then Fg01Q, Fg02J
     * and Fg03K. The Espada, Copas and Paus groups below repeat this exact layout, so adding a
     * card image means adding one field and one getter to each group alike.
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
     * Chair pictures come as plain and Over pairs for seat numbers 1 to 4, plus a separate
     * Carregando picture. Each is held in its own field, so switching between the two images of a
     * pair never reloads either one.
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
     * The Acao images, and the Pedir images further down, follow the same Truco, Seis, Nove, Doze
     * sequence. The Pedir set also has Over variants held in separate fields.
     */
    private Image imgAcaoTruco;
    private Image imgAcaoSeis;
    private Image imgAcaoNove;
    private Image imgAcaoDoze;
    /**
     * Stock avatars that getAvatar returns whenever the remote picture cannot be used. Unlike the
     * remote avatar, these two are cached like every other field here.
     */
    private Image imgAvatarMasculino;
    private Image imgAvatarFeminino;
    private Image imgQuadroPontosTruco;
    private Image imgQuadroPontosCacheta;
    private Image imgPonto;
    private Image imgChat;
    private Image imgPedirTruco;
    private Image imgPedirSeis;
    private Image imgPedirNove;
    private Image imgPedirDoze;
    private Image imgPedirTrucoOver;
    private Image imgPedirSeisOver;
    private Image imgPedirNoveOver;
    private Image imgPedirDozeOver;
    /**
     * Signal icons, each a separate cached Image with its own getter. Nothing in this class ties a
     * signal to a particular card; that choice lies outside these getters.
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
     * Modelo1 and Modelo2 are two parallel sets of game pictures. The Modelo1 set has a
     * TrucoMineiro entry with no Modelo2 counterpart.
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
     * The pair that imagemSom chooses between according to Parametro.SOM_ATIVO.
     */
    private Image imgSomAtivo;
    private Image imgSomInativo;

    /**
     * Creates the single instance on the first call and returns the stored one afterwards. The
     * synchronized static modifier locks on the class, so two threads arriving together cannot
     * both see null and build two instances, each with its own separate cache.
     */
    public synchronized static ImagemFx getInstancia() {
        if (instancia == null) {
            instancia = new ImagemFx();
        }
        return instancia;
    }

    /**
     * Private, so getInstancia is the only way to obtain an instance. It only creates the Imagem
     * source and loads no pictures, which keeps first access cheap and defers each load until the
     * getter that needs it runs.
     */
    private ImagemFx() {
        imagem = new Imagem();
    }

    /**
     * Every getter below follows this pattern: test the field for null, build the Image from the
     * matching Imagem method, store it, and return the stored object. For example, a first call
     * builds the blue back and a second call returns the identical reference. The blue back is
     * also what getCartaFundoTruco returns for TRUCO and what both cacheta selectors return for
     * tipo 1.
     */
    public Image getImgCartaFundoAzul() {
        if (imgCartaFundoAzul == null) {
            // The Image constructor receives the value exactly as Imagem returns it. If the
            // constructor throws, the field stays null and the next call tries again. If it
            // returns an Image whose load failed, that Image is cached and later calls return it
            // without retrying.
            imgCartaFundoAzul = new Image(imagem.getCartaFundoAzul());
        }
        return imgCartaFundoAzul;
    }

    /**
     * Grey back. None of the selector methods at the end of the class return it, so this getter is
     * the only way to obtain it.
     */
    public Image getImgCartaFundoCinza() {
        if (imgCartaFundoCinza == null) {
            imgCartaFundoCinza = new Image(imagem.getCartaFundoCinza());
        }
        return imgCartaFundoCinza;
    }

    /**
     * Red back, which getCartaFundoTruco returns whenever the current game type is not TRUCO.
     */
    public Image getImgCartaFundoVermelho() {
        if (imgCartaFundoVermelho == null) {
            imgCartaFundoVermelho = new Image(imagem.getCartaFundoVermelho());
        }
        return imgCartaFundoVermelho;
    }

    /**
     * Green back, which both cacheta selectors return for every tipo other than 1.
     */
    public Image getImgCartaFundoVerde() {
        if (imgCartaFundoVerde == null) {
            imgCartaFundoVerde = new Image(imagem.getCartaFundoVerde());
        }
        return imgCartaFundoVerde;
    }

    /**
     * Icon, login and logo pictures use the same lazy pattern. They do not depend on one another,
     * so requesting one never loads the others.
     */
    public Image getImgIcone() {
        if (imgIcone == null) {
            imgIcone = new Image(imagem.getIcone());
        }
        return imgIcone;
    }

    public Image getImgLogin() {
        if (imgLogin == null) {
            imgLogin = new Image(imagem.getLogin());
        }
        return imgLogin;
    }

    public Image getImgLogo() {
        if (imgLogo == null) {
            imgLogo = new Image(imagem.getLogo());
        }
        return imgLogo;
    }

    /**
     * First face of the Ouros group. The Espada, Copas and Paus blocks below repeat these getters
     * exactly, differing only in the field and the Imagem method used.
     */
    public Image getImgCartaOurosAZ() {
        if (imgCartaOurosAZ == null) {
            imgCartaOurosAZ = new Image(imagem.getCartaOurosAZ());
        }
        return imgCartaOurosAZ;
    }

    public Image getImgCartaOuros02() {
        if (imgCartaOuros02 == null) {
            imgCartaOuros02 = new Image(imagem.getCartaOuros02());
        }
        return imgCartaOuros02;
    }

    public Image getImgCartaOuros03() {
        if (imgCartaOuros03 == null) {
            imgCartaOuros03 = new Image(imagem.getCartaOuros03());
        }
        return imgCartaOuros03;
    }

    public Image getImgCartaOuros04() {
        if (imgCartaOuros04 == null) {
            imgCartaOuros04 = new Image(imagem.getCartaOuros04());
        }
        return imgCartaOuros04;
    }

    public Image getImgCartaOuros05() {
        if (imgCartaOuros05 == null) {
            imgCartaOuros05 = new Image(imagem.getCartaOuros05());
        }
        return imgCartaOuros05;
    }

    public Image getImgCartaOuros06() {
        if (imgCartaOuros06 == null) {
            imgCartaOuros06 = new Image(imagem.getCartaOuros06());
        }
        return imgCartaOuros06;
    }

    public Image getImgCartaOuros07() {
        if (imgCartaOuros07 == null) {
            imgCartaOuros07 = new Image(imagem.getCartaOuros07());
        }
        return imgCartaOuros07;
    }

    public Image getImgCartaOuros08() {
        if (imgCartaOuros08 == null) {
            imgCartaOuros08 = new Image(imagem.getCartaOuros08());
        }
        return imgCartaOuros08;
    }

    public Image getImgCartaOuros09() {
        if (imgCartaOuros09 == null) {
            imgCartaOuros09 = new Image(imagem.getCartaOuros09());
        }
        return imgCartaOuros09;
    }

    public Image getImgCartaOuros10() {
        if (imgCartaOuros10 == null) {
            imgCartaOuros10 = new Image(imagem.getCartaOuros10());
        }
        return imgCartaOuros10;
    }

    /**
     * The three Fg getters close each suit block and keep the numbered prefix of their field
     * names, so within a block they sort in declaration order.
     */
    public Image getImgCartaOurosFg01Q() {
        if (imgCartaOurosFg01Q == null) {
            imgCartaOurosFg01Q = new Image(imagem.getCartaOurosFg01Q());
        }
        return imgCartaOurosFg01Q;
    }

    public Image getImgCartaOurosFg02J() {
        if (imgCartaOurosFg02J == null) {
            imgCartaOurosFg02J = new Image(imagem.getCartaOurosFg02J());
        }
        return imgCartaOurosFg02J;
    }

    public Image getImgCartaOurosFg03K() {
        if (imgCartaOurosFg03K == null) {
            imgCartaOurosFg03K = new Image(imagem.getCartaOurosFg03K());
        }
        return imgCartaOurosFg03K;
    }

    /**
     * Start of the Espada block. Each getter has its own field, so showing one card never loads
     * any other card of this or another suit.
     */
    public Image getImgCartaEspadaAZ() {
        if (imgCartaEspadaAZ == null) {
            imgCartaEspadaAZ = new Image(imagem.getCartaEspadaAZ());
        }
        return imgCartaEspadaAZ;
    }

    public Image getImgCartaEspada02() {
        if (imgCartaEspada02 == null) {
            imgCartaEspada02 = new Image(imagem.getCartaEspada02());
        }
        return imgCartaEspada02;
    }

    public Image getImgCartaEspada03() {
        if (imgCartaEspada03 == null) {
            imgCartaEspada03 = new Image(imagem.getCartaEspada03());
        }
        return imgCartaEspada03;
    }

    public Image getImgCartaEspada04() {
        if (imgCartaEspada04 == null) {
            imgCartaEspada04 = new Image(imagem.getCartaEspada04());
        }
        return imgCartaEspada04;
    }

    public Image getImgCartaEspada05() {
        if (imgCartaEspada05 == null) {
            imgCartaEspada05 = new Image(imagem.getCartaEspada05());
        }
        return imgCartaEspada05;
    }

    public Image getImgCartaEspada06() {
        if (imgCartaEspada06 == null) {
            imgCartaEspada06 = new Image(imagem.getCartaEspada06());
        }
        return imgCartaEspada06;
    }

    public Image getImgCartaEspada07() {
        if (imgCartaEspada07 == null) {
            imgCartaEspada07 = new Image(imagem.getCartaEspada07());
        }
        return imgCartaEspada07;
    }

    public Image getImgCartaEspada08() {
        if (imgCartaEspada08 == null) {
            imgCartaEspada08 = new Image(imagem.getCartaEspada08());
        }
        return imgCartaEspada08;
    }

    public Image getImgCartaEspada09() {
        if (imgCartaEspada09 == null) {
            imgCartaEspada09 = new Image(imagem.getCartaEspada09());
        }
        return imgCartaEspada09;
    }

    public Image getImgCartaEspada10() {
        if (imgCartaEspada10 == null) {
            imgCartaEspada10 = new Image(imagem.getCartaEspada10());
        }
        return imgCartaEspada10;
    }

    public Image getImgCartaEspadaFg01Q() {
        if (imgCartaEspadaFg01Q == null) {
            imgCartaEspadaFg01Q = new Image(imagem.getCartaEspadaFg01Q());
        }
        return imgCartaEspadaFg01Q;
    }

    public Image getImgCartaEspadaFg02J() {
        if (imgCartaEspadaFg02J == null) {
            imgCartaEspadaFg02J = new Image(imagem.getCartaEspadaFg02J());
        }
        return imgCartaEspadaFg02J;
    }

    public Image getImgCartaEspadaFg03K() {
        if (imgCartaEspadaFg03K == null) {
            imgCartaEspadaFg03K = new Image(imagem.getCartaEspadaFg03K());
        }
        return imgCartaEspadaFg03K;
    }

    /**
     * Start of the Copas block, built on the same one-field-per-card pattern as the Ouros and
     * Espada blocks.
     */
    public Image getImgCartaCopasAZ() {
        if (imgCartaCopasAZ == null) {
            imgCartaCopasAZ = new Image(imagem.getCartaCopasAZ());
        }
        return imgCartaCopasAZ;
    }

    public Image getImgCartaCopas02() {
        if (imgCartaCopas02 == null) {
            imgCartaCopas02 = new Image(imagem.getCartaCopas02());
        }
        return imgCartaCopas02;
    }

    public Image getImgCartaCopas03() {
        if (imgCartaCopas03 == null) {
            imgCartaCopas03 = new Image(imagem.getCartaCopas03());
        }
        return imgCartaCopas03;
    }

    public Image getImgCartaCopas04() {
        if (imgCartaCopas04 == null) {
            imgCartaCopas04 = new Image(imagem.getCartaCopas04());
        }
        return imgCartaCopas04;
    }

    public Image getImgCartaCopas05() {
        if (imgCartaCopas05 == null) {
            imgCartaCopas05 = new Image(imagem.getCartaCopas05());
        }
        return imgCartaCopas05;
    }

    public Image getImgCartaCopas06() {
        if (imgCartaCopas06 == null) {
            imgCartaCopas06 = new Image(imagem.getCartaCopas06());
        }
        return imgCartaCopas06;
    }

    public Image getImgCartaCopas07() {
        if (imgCartaCopas07 == null) {
            imgCartaCopas07 = new Image(imagem.getCartaCopas07());
        }
        return imgCartaCopas07;
    }

    public Image getImgCartaCopas08() {
        if (imgCartaCopas08 == null) {
            imgCartaCopas08 = new Image(imagem.getCartaCopas08());
        }
        return imgCartaCopas08;
    }

    public Image getImgCartaCopas09() {
        if (imgCartaCopas09 == null) {
            imgCartaCopas09 = new Image(imagem.getCartaCopas09());
        }
        return imgCartaCopas09;
    }

    public Image getImgCartaCopas10() {
        if (imgCartaCopas10 == null) {
            imgCartaCopas10 = new Image(imagem.getCartaCopas10());
        }
        return imgCartaCopas10;
    }

    public Image getImgCartaCopasFg01Q() {
        if (imgCartaCopasFg01Q == null) {
            imgCartaCopasFg01Q = new Image(imagem.getCartaCopasFg01Q());
        }
        return imgCartaCopasFg01Q;
    }

    public Image getImgCartaCopasFg02J() {
        if (imgCartaCopasFg02J == null) {
            imgCartaCopasFg02J = new Image(imagem.getCartaCopasFg02J());
        }
        return imgCartaCopasFg02J;
    }

    public Image getImgCartaCopasFg03K() {
        if (imgCartaCopasFg03K == null) {
            imgCartaCopasFg03K = new Image(imagem.getCartaCopasFg03K());
        }
        return imgCartaCopasFg03K;
    }

    /**
     * Start of the Paus block, the last of the four parallel suit blocks.
     */
    public Image getImgCartaPausAZ() {
        if (imgCartaPausAZ == null) {
            imgCartaPausAZ = new Image(imagem.getCartaPausAZ());
        }
        return imgCartaPausAZ;
    }

    public Image getImgCartaPaus02() {
        if (imgCartaPaus02 == null) {
            imgCartaPaus02 = new Image(imagem.getCartaPaus02());
        }
        return imgCartaPaus02;
    }

    public Image getImgCartaPaus03() {
        if (imgCartaPaus03 == null) {
            imgCartaPaus03 = new Image(imagem.getCartaPaus03());
        }
        return imgCartaPaus03;
    }

    public Image getImgCartaPaus04() {
        if (imgCartaPaus04 == null) {
            imgCartaPaus04 = new Image(imagem.getCartaPaus04());
        }
        return imgCartaPaus04;
    }

    public Image getImgCartaPaus05() {
        if (imgCartaPaus05 == null) {
            imgCartaPaus05 = new Image(imagem.getCartaPaus05());
        }
        return imgCartaPaus05;
    }

    public Image getImgCartaPaus06() {
        if (imgCartaPaus06 == null) {
            imgCartaPaus06 = new Image(imagem.getCartaPaus06());
        }
        return imgCartaPaus06;
    }

    public Image getImgCartaPaus07() {
        if (imgCartaPaus07 == null) {
            imgCartaPaus07 = new Image(imagem.getCartaPaus07());
        }
        return imgCartaPaus07;
    }

    public Image getImgCartaPaus08() {
        if (imgCartaPaus08 == null) {
            imgCartaPaus08 = new Image(imagem.getCartaPaus08());
        }
        return imgCartaPaus08;
    }

    public Image getImgCartaPaus09() {
        if (imgCartaPaus09 == null) {
            imgCartaPaus09 = new Image(imagem.getCartaPaus09());
        }
        return imgCartaPaus09;
    }

    public Image getImgCartaPaus10() {
        if (imgCartaPaus10 == null) {
            imgCartaPaus10 = new Image(imagem.getCartaPaus10());
        }
        return imgCartaPaus10;
    }

    public Image getImgCartaPausFg01Q() {
        if (imgCartaPausFg01Q == null) {
            imgCartaPausFg01Q = new Image(imagem.getCartaPausFg01Q());
        }
        return imgCartaPausFg01Q;
    }

    public Image getImgCartaPausFg02J() {
        if (imgCartaPausFg02J == null) {
            imgCartaPausFg02J = new Image(imagem.getCartaPausFg02J());
        }
        return imgCartaPausFg02J;
    }

    public Image getImgCartaPausFg03K() {
        if (imgCartaPausFg03K == null) {
            imgCartaPausFg03K = new Image(imagem.getCartaPausFg03K());
        }
        return imgCartaPausFg03K;
    }

    /**
     * Each chair getter caches on its own, so drawing chair 3 loads only that picture and leaves
     * the other seats unloaded until they are asked for.
     */
    public Image getImgSalaCadeira1() {
        if (imgSalaCadeira1 == null) {
            imgSalaCadeira1 = new Image(imagem.getSalaCadeira1());
        }
        return imgSalaCadeira1;
    }

    public Image getImgSalaCadeira2() {
        if (imgSalaCadeira2 == null) {
            imgSalaCadeira2 = new Image(imagem.getSalaCadeira2());
        }
        return imgSalaCadeira2;
    }

    public Image getImgSalaCadeira3() {
        if (imgSalaCadeira3 == null) {
            imgSalaCadeira3 = new Image(imagem.getSalaCadeira3());
        }
        return imgSalaCadeira3;
    }

    public Image getImgSalaCadeira4() {
        if (imgSalaCadeira4 == null) {
            imgSalaCadeira4 = new Image(imagem.getSalaCadeira4());
        }
        return imgSalaCadeira4;
    }

    /**
     * Over variants are cached apart from the plain chairs. Once each image of a pair has been
     * requested, alternating between them returns stored objects with no further loading.
     */
    public Image getImgSalaCadeira1Over() {
        if (imgSalaCadeira1Over == null) {
            imgSalaCadeira1Over = new Image(imagem.getSalaCadeira1Over());
        }
        return imgSalaCadeira1Over;
    }

    public Image getImgSalaCadeira2Over() {
        if (imgSalaCadeira2Over == null) {
            imgSalaCadeira2Over = new Image(imagem.getSalaCadeira2Over());
        }
        return imgSalaCadeira2Over;
    }

    public Image getImgSalaCadeira3Over() {
        if (imgSalaCadeira3Over == null) {
            imgSalaCadeira3Over = new Image(imagem.getSalaCadeira3Over());
        }
        return imgSalaCadeira3Over;
    }

    public Image getImgSalaCadeira4Over() {
        if (imgSalaCadeira4Over == null) {
            imgSalaCadeira4Over = new Image(imagem.getSalaCadeira4Over());
        }
        return imgSalaCadeira4Over;
    }

    /**
     * The Carregando chair picture is cached like the rest, so repeated requests return the same
     * Image instance.
     */
    public Image getImgSalaCadeiraCarregando() {
        if (imgSalaCadeiraCarregando == null) {
            imgSalaCadeiraCarregando = new Image(imagem.getSalaCadeiraCarregando());
        }
        return imgSalaCadeiraCarregando;
    }

    /**
     * Room pictures for floor, table, chat and player table follow the same lazy getter pattern,
     * one field each.
     */
    public Image getImgSalaPiso() {
        if (imgSalaPiso == null) {
            imgSalaPiso = new Image(imagem.getSalaPiso());
        }
        return imgSalaPiso;
    }

    public Image getImgSalaMesa() {
        if (imgSalaMesa == null) {
            imgSalaMesa = new Image(imagem.getSalaMesa());
        }
        return imgSalaMesa;
    }

    public Image getImgSalaChat() {
        if (imgSalaChat == null) {
            imgSalaChat = new Image(imagem.getSalaChat());
        }
        return imgSalaChat;
    }

    public Image getImgSalaMesaJogador() {
        if (imgSalaMesaJogador == null) {
            imgSalaMesaJogador = new Image(imagem.getSalaMesaJogador());
        }
        return imgSalaMesaJogador;
    }

    /**
     * The round table has a separate Visitante picture with its own field and getter, so the two
     * are loaded independently.
     */
    public Image getImgMesaRedonda() {
        if (imgMesaRedonda == null) {
            imgMesaRedonda = new Image(imagem.getMesaRedonda());
        }
        return imgMesaRedonda;
    }

    public Image getImgMesaRedondaVisitante() {
        if (imgMesaRedondaVisitante == null) {
            imgMesaRedondaVisitante = new Image(imagem.getMesaRedondaVisitante());
        }
        return imgMesaRedondaVisitante;
    }

    public Image getImgMesaRetangular() {
        if (imgMesaRetangular == null) {
            imgMesaRetangular = new Image(imagem.getMesaRetangular());
        }
        return imgMesaRetangular;
    }

    /**
     * The four Acao getters follow the Truco, Seis, Nove, Doze order. No method in this class
     * chooses among them.
     */
    public Image getImgAcaoTruco() {
        if (imgAcaoTruco == null) {
            imgAcaoTruco = new Image(imagem.getAcaoTruco());
        }
        return imgAcaoTruco;
    }

    public Image getImgAcaoSeis() {
        if (imgAcaoSeis == null) {
            imgAcaoSeis = new Image(imagem.getAcaoSeis());
        }
        return imgAcaoSeis;
    }

    public Image getImgAcaoNove() {
        if (imgAcaoNove == null) {
            imgAcaoNove = new Image(imagem.getAcaoNove());
        }
        return imgAcaoNove;
    }

    public Image getImgAcaoDoze() {
        if (imgAcaoDoze == null) {
            imgAcaoDoze = new Image(imagem.getAcaoDoze());
        }
        return imgAcaoDoze;
    }

    /**
     * Returned by getAvatar for MASCULINO when the remote picture fails or building it throws.
     */
    public Image getImgAvatarMasculino() {
        if (imgAvatarMasculino == null) {
            imgAvatarMasculino = new Image(imagem.getAvatarMasculino());
        }
        return imgAvatarMasculino;
    }

    /**
     * Returned by getAvatar for every sexoType other than MASCULINO when the remote picture cannot
     * be used.
     */
    public Image getImgAvatarFeminino() {
        if (imgAvatarFeminino == null) {
            imgAvatarFeminino = new Image(imagem.getAvatarFeminino());
        }
        return imgAvatarFeminino;
    }

    /**
     * Score-board pictures, one for Truco and one for Cacheta, each cached separately.
     */
    public Image getImgQuadroPontosTruco() {
        if (imgQuadroPontosTruco == null) {
            imgQuadroPontosTruco = new Image(imagem.getQuadroPontosTruco());
        }
        return imgQuadroPontosTruco;
    }

    public Image getImgQuadroPontosCacheta() {
        if (imgQuadroPontosCacheta == null) {
            imgQuadroPontosCacheta = new Image(imagem.getQuadroPontosCacheta());
        }
        return imgQuadroPontosCacheta;
    }

    public Image getImgPonto() {
        if (imgPonto == null) {
            imgPonto = new Image(imagem.getPonto());
        }
        return imgPonto;
    }

    public Image getImgChat() {
        if (imgChat == null) {
            imgChat = new Image(imagem.getChat());
        }
        return imgChat;
    }

    /**
     * Plain Pedir buttons. Their Over counterparts start a few getters below, and each of the
     * eight is stored in its own field.
     */
    public Image getImgPedirTruco() {
        if (imgPedirTruco == null) {
            imgPedirTruco = new Image(imagem.getPedirTruco());
        }
        return imgPedirTruco;
    }

    public Image getImgPedirSeis() {
        if (imgPedirSeis == null) {
            imgPedirSeis = new Image(imagem.getPedirSeis());
        }
        return imgPedirSeis;
    }

    public Image getImgPedirNove() {
        if (imgPedirNove == null) {
            imgPedirNove = new Image(imagem.getPedirNove());
        }
        return imgPedirNove;
    }

    public Image getImgPedirDoze() {
        if (imgPedirDoze == null) {
            imgPedirDoze = new Image(imagem.getPedirDoze());
        }
        return imgPedirDoze;
    }

    /**
     * Over variants of the Pedir buttons. Swapping between a plain and an Over button reuses both
     * cached images after each has been loaded once.
     */
    public Image getImgPedirTrucoOver() {
        if (imgPedirTrucoOver == null) {
            imgPedirTrucoOver = new Image(imagem.getPedirTrucoOver());
        }
        return imgPedirTrucoOver;
    }

    public Image getImgPedirSeisOver() {
        if (imgPedirSeisOver == null) {
            imgPedirSeisOver = new Image(imagem.getPedirSeisOver());
        }
        return imgPedirSeisOver;
    }

    public Image getImgPedirNoveOver() {
        if (imgPedirNoveOver == null) {
            imgPedirNoveOver = new Image(imagem.getPedirNoveOver());
        }
        return imgPedirNoveOver;
    }

    public Image getImgPedirDozeOver() {
        if (imgPedirDozeOver == null) {
            imgPedirDozeOver = new Image(imagem.getPedirDozeOver());
        }
        return imgPedirDozeOver;
    }

    /**
     * Signal getters, one per icon including the legend. Each loads only when first requested.
     */
    public Image getImgSinalNormal() {
        if (imgSinalNormal == null) {
            imgSinalNormal = new Image(imagem.getSinalNormal());
        }
        return imgSinalNormal;
    }

    public Image getImgSinalZap() {
        if (imgSinalZap == null) {
            imgSinalZap = new Image(imagem.getSinalZap());
        }
        return imgSinalZap;
    }

    public Image getImgSinalEscorpeta() {
        if (imgSinalEscorpeta == null) {
            imgSinalEscorpeta = new Image(imagem.getSinalEscorpeta());
        }
        return imgSinalEscorpeta;
    }

    public Image getImgSinalEspada() {
        if (imgSinalEspada == null) {
            imgSinalEspada = new Image(imagem.getSinalEspada());
        }
        return imgSinalEspada;
    }

    public Image getImgSinalOurinho() {
        if (imgSinalOurinho == null) {
            imgSinalOurinho = new Image(imagem.getSinalOurinho());
        }
        return imgSinalOurinho;
    }

    public Image getImgSinalAz() {
        if (imgSinalAz == null) {
            imgSinalAz = new Image(imagem.getSinalAz());
        }
        return imgSinalAz;
    }

    public Image getImgSinalDois() {
        if (imgSinalDois == null) {
            imgSinalDois = new Image(imagem.getSinalDois());
        }
        return imgSinalDois;
    }

    public Image getImgSinalTres() {
        if (imgSinalTres == null) {
            imgSinalTres = new Image(imagem.getSinalTres());
        }
        return imgSinalTres;
    }

    public Image getImgSinalLegenda() {
        if (imgSinalLegenda == null) {
            imgSinalLegenda = new Image(imagem.getSinalLegenda());
        }
        return imgSinalLegenda;
    }

    /**
     * Window-control and top-bar pictures follow the same lazy pattern as the rest.
     */
    public Image getImgSairMinimizar() {
        if (imgSairMinimizar == null) {
            imgSairMinimizar = new Image(imagem.getSairMinimizar());
        }
        return imgSairMinimizar;
    }

    public Image getImgTopoLogo() {
        if (imgTopoLogo == null) {
            imgTopoLogo = new Image(imagem.getTopoLogo());
        }
        return imgTopoLogo;
    }

    public Image getImgTopoJogos() {
        if (imgTopoJogos == null) {
            imgTopoJogos = new Image(imagem.getTopoJogos());
        }
        return imgTopoJogos;
    }

    public Image getImgTopoRestante() {
        if (imgTopoRestante == null) {
            imgTopoRestante = new Image(imagem.getTopoRestante());
        }
        return imgTopoRestante;
    }

    /**
     * Modelo1 game pictures. TrucoMineiro exists only in this set, so there is no
     * getImgJogoTrucoMineiroModelo2.
     */
    public Image getImgJogoTrucoModelo1() {
        if (imgJogoTrucoModelo1 == null) {
            imgJogoTrucoModelo1 = new Image(imagem.getJogoTrucoModelo1());
        }
        return imgJogoTrucoModelo1;
    }

    public Image getImgJogoTrucoMineiroModelo1() {
        if (imgJogoTrucoMineiroModelo1 == null) {
            imgJogoTrucoMineiroModelo1 = new Image(imagem.getJogoTrucoMineiroModelo1());
        }
        return imgJogoTrucoMineiroModelo1;
    }

    public Image getImgJogoDominoModelo1() {
        if (imgJogoDominoModelo1 == null) {
            imgJogoDominoModelo1 = new Image(imagem.getJogoDominoModelo1());
        }
        return imgJogoDominoModelo1;
    }

    public Image getImgJogoTrancaModelo1() {
        if (imgJogoTrancaModelo1 == null) {
            imgJogoTrancaModelo1 = new Image(imagem.getJogoTrancaModelo1());
        }
        return imgJogoTrancaModelo1;
    }

    public Image getImgJogoBuracoModelo1() {
        if (imgJogoBuracoModelo1 == null) {
            imgJogoBuracoModelo1 = new Image(imagem.getJogoBuracoModelo1());
        }
        return imgJogoBuracoModelo1;
    }

    public Image getImgJogoCachetaModelo1() {
        if (imgJogoCachetaModelo1 == null) {
            imgJogoCachetaModelo1 = new Image(imagem.getJogoCachetaModelo1());
        }
        return imgJogoCachetaModelo1;
    }

    public Image getImgJogoVinteUmModelo1() {
        if (imgJogoVinteUmModelo1 == null) {
            imgJogoVinteUmModelo1 = new Image(imagem.getJogoVinteUmModelo1());
        }
        return imgJogoVinteUmModelo1;
    }

    /**
     * Modelo2 game pictures, parallel to the Modelo1 getters apart from the missing TrucoMineiro
     * entry.
     */
    public Image getImgJogoTrucoModelo2() {
        if (imgJogoTrucoModelo2 == null) {
            imgJogoTrucoModelo2 = new Image(imagem.getJogoTrucoModelo2());
        }
        return imgJogoTrucoModelo2;
    }

    public Image getImgJogoDominoModelo2() {
        if (imgJogoDominoModelo2 == null) {
            imgJogoDominoModelo2 = new Image(imagem.getJogoDominoModelo2());
        }
        return imgJogoDominoModelo2;
    }

    public Image getImgJogoTrancaModelo2() {
        if (imgJogoTrancaModelo2 == null) {
            imgJogoTrancaModelo2 = new Image(imagem.getJogoTrancaModelo2());
        }
        return imgJogoTrancaModelo2;
    }

    public Image getImgJogoBuracoModelo2() {
        if (imgJogoBuracoModelo2 == null) {
            imgJogoBuracoModelo2 = new Image(imagem.getJogoBuracoModelo2());
        }
        return imgJogoBuracoModelo2;
    }

    public Image getImgJogoCachetaModelo2() {
        if (imgJogoCachetaModelo2 == null) {
            imgJogoCachetaModelo2 = new Image(imagem.getJogoCachetaModelo2());
        }
        return imgJogoCachetaModelo2;
    }

    public Image getImgJogoVinteUmModelo2() {
        if (imgJogoVinteUmModelo2 == null) {
            imgJogoVinteUmModelo2 = new Image(imagem.getJogoVinteUmModelo2());
        }
        return imgJogoVinteUmModelo2;
    }

    public Image getImgSalaTruco() {
        if (imgSalaTruco == null) {
            imgSalaTruco = new Image(imagem.getSalaTruco());
        }
        return imgSalaTruco;
    }

    public Image getImgSalaCacheta() {
        if (imgSalaCacheta == null) {
            imgSalaCacheta = new Image(imagem.getSalaCacheta());
        }
        return imgSalaCacheta;
    }

    public Image getImgJogoFundo() {
        if (imgJogoFundo == null) {
            imgJogoFundo = new Image(imagem.getJogoFundo());
        }
        return imgJogoFundo;
    }

    /**
     * The splash picture loads only when first requested, like every other picture here. Nothing
     * preloads it during construction.
     */
    public Image getImgSplash() {
        if (imgSplash == null) {
            imgSplash = new Image(imagem.getSplash());
        }
        return imgSplash;
    }

    /**
     * Chat balloon pictures, one for each position name, each with its own cached field.
     */
    public Image getImgBalaoVoce() {
        if (imgBalaoVoce == null) {
            imgBalaoVoce = new Image(imagem.getBalaoVoce());
        }
        return imgBalaoVoce;
    }

    public Image getImgBalaoOponenteDireita() {
        if (imgBalaoOponenteDireita == null) {
            imgBalaoOponenteDireita = new Image(imagem.getBalaoOponenteDireita());
        }
        return imgBalaoOponenteDireita;
    }

    public Image getImgBalaoParceiro() {
        if (imgBalaoParceiro == null) {
            imgBalaoParceiro = new Image(imagem.getBalaoParceiro());
        }
        return imgBalaoParceiro;
    }

    public Image getImgBalaoOponenteEsquerda() {
        if (imgBalaoOponenteEsquerda == null) {
            imgBalaoOponenteEsquerda = new Image(imagem.getBalaoOponenteEsquerda());
        }
        return imgBalaoOponenteEsquerda;
    }

    /**
     * The two sound icons are cached separately, so imagemSom can alternate between them without
     * reloading.
     */
    public Image getImgSomAtivo() {
        if (imgSomAtivo == null) {
            imgSomAtivo = new Image(imagem.getSomAtivo());
        }
        return imgSomAtivo;
    }

    public Image getImgSomInativo() {
        if (imgSomInativo == null) {
            imgSomInativo = new Image(imagem.getSomInativo());
        }
        return imgSomInativo;
    }

    /**
     * Reads Parametro.SOM_ATIVO on every call and does not store the choice, so the result always
     * matches the flag's current value. True gives the active icon; false gives the inactive one.
     */
    public Image imagemSom() {
        if (Parametro.SOM_ATIVO) {
            return getImgSomAtivo();
        }
        return getImgSomInativo();
    }

    /**
     * Maps an int code to a card back. Only 1 gives the blue back; every other value, including 0,
     * 2 or a negative number, gives the green one. For every tipo it returns the same image as
     * getCartaFundoCacheta.
     */
    public Image imagemCartaFundoCacheta(int tipo) {
        if (tipo == 1) {
            return getImgCartaFundoAzul();
        }
        return getImgCartaFundoVerde();
    }

    /**
     * Loads a picture named after the player's apelido from a remote avatar service. If that
     * picture cannot be used, it returns the cached stock avatar chosen by sexoType. The remote
     * Image is built fresh on every call and never stored here, so repeated calls for the same
     * apelido fetch it again. A failed fetch and a thrown exception end in the same sex-based
     * fallback.
     */
    public Image getAvatar(String apelido, SexoType sexoType) {
        try {
            // URLEncoder uses form encoding, which turns a space into a plus sign. Replacing the
            // plus with %20 gives path-style encoding, so an apelido of "a b" becomes "a%20b"
            // instead of "a+b". A literal plus in the apelido is already encoded as %2B before the
            // replace, so it is unaffected. A slash becomes %2F, so the apelido always stays a
            // single path segment.
            Image image = new Image("http://app.avatares.example/avatar/" + URLEncoder.encode(apelido, "UTF-8").replace("+", "%20"));
            // The single-argument URL constructor loads synchronously, so isError already reflects
            // the outcome at this point. An unreachable server or a reply that is not an image
            // leads to the fallback branch below.
            if (!image.isError()) {
                return image;
            } else {
                // The comparison uses ==, so any other sexoType value, or null, receives the
                // feminine stock image.
                if (sexoType == SexoType.MASCULINO) {
                    return getImgAvatarMasculino();
                } else {
                    return getImgAvatarFeminino();
                }
            }
        } catch (Exception ex) {
            // Reached when building the URL or the Image throws. Examples are a null apelido
            // passed to URLEncoder.encode, the checked UnsupportedEncodingException it declares,
            // or an IllegalArgumentException from the Image constructor. The trace goes to
            // standard error, and the caller still receives a stock avatar instead of the
            // exception.
            ex.printStackTrace();
            if (sexoType == SexoType.MASCULINO) {
                return getImgAvatarMasculino();
            } else {
                return getImgAvatarFeminino();
            }
        }
    }

    /**
     * Same mapping as imagemCartaFundoCacheta: tipo 1 gives the blue back, and any other value
     * gives the green one.
     */
    public Image getCartaFundoCacheta(int tipo) {
        if (tipo == 1) {
            return getImgCartaFundoAzul();
        } else {
            return getImgCartaFundoVerde();
        }
    }

    /**
     * Chooses the back from the game type JogoFachada reports at call time, so the result follows
     * whichever game is current. TRUCO gives the blue back; any other type, or null, gives the red
     * one.
     */
    public Image getCartaFundoTruco() {
        if (JogoFachada.getJogoType() == JogoType.TRUCO) {
            return getImgCartaFundoAzul();
        } else {
            return getImgCartaFundoVermelho();
        }
    }

}
