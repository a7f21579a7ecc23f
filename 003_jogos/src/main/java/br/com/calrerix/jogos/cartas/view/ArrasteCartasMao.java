/*
 * Lets the player reorder hand cards by dragging them sideways. Mouse filters on each card record
 * the press. A reorder starts only once the pointer has moved far enough horizontally without
 * going too far up. The dragged card then slides with the pointer while its neighbours animate
 * into the gap it leaves. The fields origem, pressionado and arrastando carry one gesture from
 * press to release. On release every card returns to its layout position, and if the nearest slot
 * differs, mover receives the old and new indices in the cartas list.
 */
package br.com.calrerix.jogos.cartas.view;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.stream.IntStream;

import javafx.animation.Animation;
import javafx.animation.TranslateTransition;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.util.Duration;

/**
 * Reordenação das cartas da mão por arraste.
 */
final class ArrasteCartasMao {

    /**
     * Horizontal pixels the pointer must travel before a drag becomes a reorder, so small jitters
     * during a click are ignored.
     */
    private static final double DESLOCAMENTO_MINIMO = 10.0;
    /**
     * Vertical offset that blocks the start of a reorder: moving more than 20 pixels upward first
     * leaves the gesture unconsumed for other handlers.
     */
    private static final double LIMITE_DESCARTE = -20.0;
    private static final Duration DURACAO_EMPURRAO = Duration.millis(120);

    private final List<ImageView> cartas;
    private final BiConsumer<Integer, Integer> mover;
    /**
     * Running push animation for each card, kept so a new one can stop the old one before both
     * move the same card.
     */
    private final Map<ImageView, TranslateTransition> empurroes = new HashMap<>();
    private ImageView origem;
    private Point2D pressionado;
    private boolean arrastando;

    ArrasteCartasMao(List<ImageView> cartas, BiConsumer<Integer, Integer> mover) {
        this.cartas = cartas;
        this.mover = mover;
        this.cartas.forEach(this::instalar);
    }

    /**
     * Filters rather than handlers, so this class sees the events before handlers on the card and
     * can consume them.
     */
    private void instalar(ImageView carta) {
        carta.addEventFilter(MouseEvent.MOUSE_PRESSED, this::pressionar);
        carta.addEventFilter(MouseEvent.MOUSE_DRAGGED, this::arrastar);
        carta.addEventFilter(MouseEvent.MOUSE_RELEASED, this::soltar);
    }

    private void pressionar(MouseEvent evento) {
        origem = (ImageView) evento.getSource();
        pressionado = posicaoNaMesa(evento);
        arrastando = false;
    }

    /**
     * Uses the parent's coordinates, so the offset is not skewed by the translateX applied to the
     * dragged card itself.
     */
    private Point2D posicaoNaMesa(MouseEvent evento) {
        return origem.getParent().sceneToLocal(evento.getSceneX(), evento.getSceneY());
    }

    private void arrastar(MouseEvent evento) {
        Point2D deslocamento = posicaoNaMesa(evento).subtract(pressionado);
        double deslocamentoX = deslocamento.getX();
        double deslocamentoY = deslocamento.getY();
        // Once arrastando is set, the threshold and the vertical position no longer matter and the
        // card keeps following horizontally.
        if (isReordenando(deslocamentoX, deslocamentoY)) {
            seguirMouse(deslocamentoX);
        }
        // The event is consumed only while reordering, so before the threshold the drag still
        // reaches other handlers.
        if (arrastando) {
            evento.consume();
        }
    }

    private boolean isReordenando(double deslocamentoX, double deslocamentoY) {
        return arrastando || isInicioDeReordenacao(deslocamentoX, deslocamentoY);
    }

    private boolean isInicioDeReordenacao(double deslocamentoX, double deslocamentoY) {
        // Cards with no image never start a reorder.
        return origem.getImage() != null
                && Math.abs(deslocamentoX) > DESLOCAMENTO_MINIMO
                && deslocamentoY > LIMITE_DESCARTE;
    }

    private void seguirMouse(double deslocamentoX) {
        arrastando = true;
        origem.setTranslateX(deslocamentoX);
        // Raised so it draws over the neighbours it crosses.
        origem.toFront();
        empurrarCartas(indiceMaisProximo(centroDaOrigem()));
    }

    private double centroDaOrigem() {
        // Adds translateX so the centre tracks where the card is drawn now, not its slot.
        return origem.getLayoutX() + origem.getTranslateX() + origem.getFitWidth() / 2;
    }

    /**
     * destino indexes cartas and is mapped into the list of cards with images, so hidden cards
     * take no slot. Example: with visible cards A B C D, dragging A over C gives de 0 and para 2,
     * so B and C each move to the previous card's layoutX and D goes back to 0.
     */
    private void empurrarCartas(int destino) {
        List<ImageView> visiveis = cartas.stream().filter(carta -> carta.getImage() != null).toList();
        int de = visiveis.indexOf(origem);
        int para = visiveis.indexOf(cartas.get(destino));
        for (int indice = 0; indice < visiveis.size(); indice++) {
            if (visiveis.get(indice) == origem) {
                continue;
            }
            animarPara(visiveis.get(indice), deslocamentoDaCarta(visiveis, indice, de, para));
        }
    }

    private static double deslocamentoDaCarta(List<ImageView> visiveis, int indice, int de, int para) {
        if (isEmpurradaParaEsquerda(indice, de, para)) {
            return visiveis.get(indice - 1).getLayoutX() - visiveis.get(indice).getLayoutX();
        }
        if (isEmpurradaParaDireita(indice, de, para)) {
            return visiveis.get(indice + 1).getLayoutX() - visiveis.get(indice).getLayoutX();
        }
        return 0.0;
    }

    private static boolean isEmpurradaParaEsquerda(int indice, int de, int para) {
        return de < para && indice > de && indice <= para;
    }

    private static boolean isEmpurradaParaDireita(int indice, int de, int para) {
        return para < de && indice >= para && indice < de;
    }

    /**
     * setToX without fromX starts from the current translate, so a redirected push continues from
     * where the card is.
     */
    private void animarPara(ImageView carta, double alvoX) {
        TranslateTransition atual = empurroes.get(carta);
        if (atual != null) {
            atual.stop();
        }
        TranslateTransition transicao = new TranslateTransition(DURACAO_EMPURRAO, carta);
        transicao.setToX(alvoX);
        empurroes.put(carta, transicao);
        transicao.play();
    }

    private void devolverCartas() {
        empurroes.values().forEach(Animation::stop);
        empurroes.clear();
        cartas.forEach(carta -> carta.setTranslateX(0.0));
        // toFront in list order makes later cards overlap earlier ones again after the dragged
        // card was raised.
        cartas.forEach(Node::toFront);
    }

    private void soltar(MouseEvent evento) {
        // A press and release with no reorder returns unconsumed, so clicks still reach the card.
        if (isParado()) {
            return;
        }
        int de = cartas.indexOf(origem);
        int para = indiceMaisProximo(centroDaOrigem());
        // Visuals are reset before the callback, so mover sees the cards at their layout
        // positions.
        devolverCartas();
        arrastando = false;
        evento.consume();
        if (de != para) {
            mover.accept(de, para);
        }
    }

    private boolean isParado() {
        return !arrastando;
    }

    private int indiceMaisProximo(double centro) {
        // Compares layout centres only, so slots stay fixed while cards are translated. If no card
        // has an image, it falls back to the dragged card's own index, which gives no move.
        return IntStream.range(0, cartas.size())
                .filter(indice -> cartas.get(indice).getImage() != null)
                .boxed()
                .min(Comparator.comparingDouble(indice -> distancia(cartas.get(indice), centro)))
                .orElse(cartas.indexOf(origem));
    }

    private static double distancia(ImageView carta, double centro) {
        return Math.abs(carta.getLayoutX() + carta.getFitWidth() / 2 - centro);
    }

}
