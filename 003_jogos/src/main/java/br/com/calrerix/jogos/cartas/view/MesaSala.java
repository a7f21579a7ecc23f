/*
 * Draws one table of the room: a felt square with the table number, and four chair nodes around it
 * that each report their CadeiraMesaType to the callback given at construction. configurar
 * switches between the four-seat and two-seat layouts, and preencher shows or frees a seat by
 * nickname.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.SexoType;
import br.com.calrerix.jogos.cartas.util.ImagemFx;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Consumer;

import javafx.scene.control.Label;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

/**
 * Mesa da sala de jogo.
 */
public class MesaSala extends Pane {

    /**
     * Pane size. DIREITA and BAIXO are the x and y of the right and lower chairs, and CENTRO is
     * the y used in the two-seat layout.
     */
    private static final double LARGURA = 180.0;
    private static final double ALTURA = 176.0;
    private static final double DIREITA = 104.0;
    private static final double BAIXO = 96.0;
    private static final double CENTRO = 46.0;

    private final Label numero = new Label();
    private final Map<CadeiraMesaType, CadeiraSala> cadeiras = new EnumMap<>(CadeiraMesaType.class);

    public MesaSala(Consumer<CadeiraMesaType> aoEscolherCadeira) {
        numero.getStyleClass().add("mesa-numero");
        StackPane feltro = new StackPane(numero);
        feltro.getStyleClass().add("feltro");
        feltro.setPrefSize(124.0, 112.0);
        feltro.relocate(28.0, 22.0);
        getChildren().add(feltro);
        setMinSize(LARGURA, ALTURA);
        setPrefSize(LARGURA, ALTURA);
        // Placement: CADEIRA4 top left, CADEIRA3 top right, CADEIRA1 bottom left, CADEIRA2 bottom
        // right.
        adicionarCadeira(CadeiraMesaType.CADEIRA4, aoEscolherCadeira).relocate(0.0, 0.0);
        adicionarCadeira(CadeiraMesaType.CADEIRA3, aoEscolherCadeira).relocate(DIREITA, 0.0);
        adicionarCadeira(CadeiraMesaType.CADEIRA1, aoEscolherCadeira).relocate(0.0, BAIXO);
        adicionarCadeira(CadeiraMesaType.CADEIRA2, aoEscolherCadeira).relocate(DIREITA, BAIXO);
    }

    public void configurar(boolean individual) {
        // In individual mode chairs 3 and 4 are hidden, which also stops them receiving clicks,
        // and chairs 1 and 2 move to mid height.
        cadeiras.get(CadeiraMesaType.CADEIRA3).setVisible(!individual);
        cadeiras.get(CadeiraMesaType.CADEIRA4).setVisible(!individual);
        if (individual) {
            cadeiras.get(CadeiraMesaType.CADEIRA1).relocate(0.0, CENTRO);
            cadeiras.get(CadeiraMesaType.CADEIRA2).relocate(DIREITA, CENTRO);
        } else {
            cadeiras.get(CadeiraMesaType.CADEIRA1).relocate(0.0, BAIXO);
            cadeiras.get(CadeiraMesaType.CADEIRA2).relocate(DIREITA, BAIXO);
        }
    }

    public void numerar(String texto) {
        numero.setText(texto);
    }

    public void preencher(CadeiraMesaType cadeira, String apelido, SexoType sexo) {
        // An empty nickname frees the seat instead of drawing an avatar.
        if (apelido.isEmpty()) {
            cadeiras.get(cadeira).liberar();
            return;
        }
        cadeiras.get(cadeira).ocupar(apelido, ImagemFx.getInstancia().getAvatar(apelido, sexo));
    }

    private CadeiraSala adicionarCadeira(CadeiraMesaType tipo, Consumer<CadeiraMesaType> aoEscolherCadeira) {
        CadeiraSala cadeira = new CadeiraSala();
        // Each chair captures its own type, so the callback learns which seat was clicked.
        cadeira.setOnMouseClicked(evento -> aoEscolherCadeira.accept(tipo));
        // All four types are added in the constructor, so the lookups in configurar and preencher
        // always find a chair.
        cadeiras.put(tipo, cadeira);
        getChildren().add(cadeira);
        return cadeira;
    }

}
