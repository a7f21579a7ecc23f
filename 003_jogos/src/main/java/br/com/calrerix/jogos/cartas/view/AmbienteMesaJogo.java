/*
 * Client-side table environment for the truco code. It fixes the table id and the player's seat at
 * construction and picks the rule variant from the current game type. Names and portraits come
 * from the four seat positions of a new Sala4MesaFachada built on every call. Leaving changes the
 * screen first and releases the seat on a background thread.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.fachada.Sala4MesaFachada;
import br.com.calrerix.jogos.cartas.truco.servidor.AmbienteMesa;
import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.cartas.type.SexoType;
import br.com.calrerix.jogos.cartas.util.ImagemFx;
import br.com.calrerix.jogos.cartas.util.Retrato;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.truco.Cadeira;
import br.com.calrerix.jogos.truco.Variante;
import br.com.calrerix.lib.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javafx.scene.image.Image;
import javafx.util.Duration;

/**
 * Ambiente da mesa do lado do cliente — nomes e retratos dos ocupantes são lidos da
 * {@link Sala4MesaFachada} a cada consulta; retratos ficam em cache por ocupante.
 */
final class AmbienteMesaJogo implements AmbienteMesa {

    /**
     * Key of the portrait cache, compared by apelido and sexo.
     */
    private record Ocupante(String apelido, SexoType sexo) {
    }

    private final JogoFachada jogo;
    private final int mesa;
    private final Cadeira cadeira;
    private final Map<Ocupante, Image> retratos = new HashMap<>();

    AmbienteMesaJogo(JogoFachada jogo) {
        this.jogo = jogo;
        this.mesa = jogo.getMesaId();
        // The fachada's seat enum is shifted by one from Cadeira: its ordinal 1 maps to the first
        // Cadeira, ordinal 2 to the second.
        this.cadeira = Cadeira.values()[jogo.getCadeiraMesaType().ordinal() - 1];
    }

    @Override
    public Variante variante() {
        // Any other game type, NENHUM included, uses the paulista rules.
        return JogoFachada.getJogoType() == JogoType.TRUCO_MINEIRO ? Variante.MINEIRO : Variante.PAULISTA;
    }

    @Override
    public int mesa() {
        return mesa;
    }

    @Override
    public Cadeira cadeira() {
        return cadeira;
    }

    @Override
    public String nomear(Cadeira informada) {
        return localizar(informada).apelido();
    }

    @Override
    public Image retratar(Cadeira informada) {
        // A new occupant at a seat gets a new portrait, while a returning one reuses the cached
        // image; entries are never removed.
        return retratos.computeIfAbsent(localizar(informada),
                ocupante -> Retrato.arredondar(ImagemFx.getInstancia().getAvatar(ocupante.apelido(), ocupante.sexo())));
    }

    @Override
    public void sair() {
        Aplicacao.getInstancia().gotoSala4Mesa();
        // levantarCadeira runs off the calling thread so navigation is not held up; failures are
        // only logged, after the screen has changed.
        new Thread(() -> {
            try {
                jogo.levantarCadeira();
            } catch (Exception ex) {
                Log.gerar(ex);
            }
        }).start();
    }

    @Override
    public Optional<Duration> atrasoAutomatico() {
        // Five seconds only when automatic mode is on; empty means waiting for the player.
        if (JogadorSingleton.getInstancia().isAutomatico())
            return Optional.of(Duration.seconds(5));
        return Optional.empty();
    }

    private Ocupante localizar(Cadeira informada) {
        Sala4MesaFachada sala = new Sala4MesaFachada(mesa);
        List<Ocupante> ocupantes = List.of(
                new Ocupante(sala.getNomeJogadorPosicao1(), sala.getSexoPosicao1()),
                new Ocupante(sala.getNomeJogadorPosicao2(), sala.getSexoPosicao2()),
                new Ocupante(sala.getNomeJogadorPosicao3(), sala.getSexoPosicao3()),
                new Ocupante(sala.getNomeJogadorPosicao4(), sala.getSexoPosicao4()));
        // Positions 1 to 4 map to Cadeira ordinals 0 to 3; a higher ordinal throws
        // IndexOutOfBoundsException.
        return ocupantes.get(informada.ordinal());
    }

}
