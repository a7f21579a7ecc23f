/*
 * Keeps the JavaFX table screen of the cacheta card game in step with the game state held in a
 * shared CachetaFachada instance. processarTarefaMesa is the update that callers repeat. It
 * refreshes the common widgets and shows one-shot messages. A pending buy or discard action takes
 * precedence; otherwise it hands off to a filler chosen by the current AndamentoType. The other
 * public methods react to received payload strings: they set the turned-up card, build the card
 * images when the local player joins, write the four score labels, and recolour the card backs of
 * the pile and of one opponent. Seats taken from payloads are mapped to screen positions (right,
 * front, left) through the facade, so one seat draws on different views for different local
 * players.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.cacheta.CachetaFachada;
import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.form.CartaViraForm;
import br.com.calrerix.jogos.cartas.transmissao.ExtracaoDados;
import br.com.calrerix.jogos.cartas.type.AndamentoType;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.JogadorMesaType;
import br.com.calrerix.jogos.cartas.util.ImagemFx;
import br.com.calrerix.lib.util.Log;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.image.ImageView;

public class MesaCachetaView extends BaseFxml {
    /**
     * Score labels are indexed by seat number, not by screen position: processarPontuacaoCacheta
     * writes player 1's score to label 1 wherever player 1 sits on screen.
     */
    @FXML
    private Label lblPlacarJogador1;
    @FXML
    private Label lblPlacarJogador2;
    @FXML
    private Label lblPlacarJogador3;
    @FXML
    private Label lblPlacarJogador4;
    /**
     * Shows the turned-up card; within this class only processarCartaVira sets it.
     */
    @FXML
    private ImageView imgviewCartaVira;
    /**
     * Buying card back. processarAjustarFundoCartas always gives it the same colour as the pile
     * view below.
     */
    @FXML
    private ImageView imgviewCartaCompra;
    /**
     * Pile back; it is recoloured together with the buying card, from the pile card id.
     */
    @FXML
    private ImageView imgviewCartaMonte;
    /**
     * Card backs of the player at the PARCEIRO position: C1 to C9 follow characters 0 to 8 of that
     * seat's back string.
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
     * Extra front card; it is updated only when the back string has a tenth character and
     * otherwise keeps its previous image.
     */
    @FXML
    private ImageView imgviewOponenteFrenteLevantada;
    /**
     * Card backs of the player at the ESQUERDA position, mapped character by character like the
     * front views.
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
    /**
     * Extra left card, updated only from a tenth character.
     */
    @FXML
    private ImageView imgviewOponenteEsquerdaLevantada;
    /**
     * Card backs of the player at the DIREITA position, mapped character by character like the
     * front views.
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
    /**
     * Extra right card, updated only from a tenth character.
     */
    @FXML
    private ImageView imgviewOponenteDireitaLevantada;
    /**
     * Local player's image. While it has no image, processarTarefaMesa treats the table as still
     * waiting for players and skips messages, actions and the state dispatch.
     */
    @FXML
    private ImageView imgviewVoce;
    /**
     * Move history. It is scrolled to the end on every update call.
     */
    @FXML
    private TextArea txtboxHistorico;
    /**
     * Status line. Each update writes the state description first; a facade message or a blank may
     * replace it later in the same call.
     */
    @FXML
    private Label lblMensagemVoce;
    /**
     * True when the status line holds a facade message from the previous update call, so the next
     * call can clear it.
     */
    private boolean mostradoMensagem;
    /**
     * Shared game state that every method reads and some write. The cast runs once, when the view
     * is built, so a JogoFachada singleton of another kind fails with ClassCastException at that
     * point.
     */
    private CachetaFachada cacheta = (CachetaFachada) JogoFachada.getInstancia();

    /**
     * One update pass. The common refresh runs first, then the waiting check, then one-shot
     * messages, then a pending action, then the state filler. At most one state filler runs per
     * call.
     */
    public void processarTarefaMesa() {
        try {
            // These five steps run on every call, including calls that return early below.
            tempoRestante();

            // The default text is the description of the current state. It is replaced further
            // down when a message is shown, or cleared when a message was shown last time.
            lblMensagemVoce.setText(cacheta.getAndamentoType().getDescricao());

            atualizarBotoesAcoes();

            limparBaloes();

            // Deixa o scrollbar do histórico no final.
            txtboxHistorico.end();

            // Enquanto ainda não há a imagem do jogador, permanece aguardando os jogadores.
            if (imgviewVoce.getImage() == null) {
                // Without the local player's image, the waiting filler runs whatever AndamentoType
                // says. The return keeps messages and actions from being handled until the image
                // exists.
                preencherEstadoAguardandoJogadores();
                return;
            }

            // A message lives for exactly one call. On the call after it was shown, the label is
            // emptied, overwriting the description set above, unless a new message arrives in the
            // same call.
            if (mostradoMensagem) {
                mostradoMensagem = false;
                lblMensagemVoce.setText("");
            }
            // The message is consumed by resetting it to an empty string in the facade, so each
            // message is displayed once. Example: message "X" is shown on call N, the label is
            // blank on call N+1, and the description returns on call N+2.
            if (!cacheta.getMensagem().equals("")) {
                lblMensagemVoce.setText(cacheta.getMensagem());
                cacheta.setMensagem("");
                mostradoMensagem = true;
            }

            // A pending buy or discard action pre-empts the state dispatch for this call. Buying
            // is checked first, so if both flags are set only the buy runs.
            if (cacheta.isComprarAgora()) {
                comprarCartaAgora();
                return;
            } else if (cacheta.isDescartarCartaAgora()) {
                descartarCartaAgora();
                return;
            }

            // Dispatch on the current state. The four-seat variants of BATEU_9, BATEU_10,
            // DESCARTAR and AGUARDAR_ALGUEM_BATER share one filler each. States not listed leave
            // the table as the common refresh left it.
            if (cacheta.getAndamentoType() == AndamentoType.AGUARDAR_JOGADORES) {
                // Aguardar jogadores.
                preencherEstadoAguardandoJogadores();
            } else if (cacheta.getAndamentoType() == AndamentoType.CARREGAR_DADOS_JOGADORES) {
                // Carregar os dados dos jogadores.
                preencherEstadoCarregarJogadores();
            } else if (cacheta.getAndamentoType() == AndamentoType.INICIAR_PARTIDA) {
                // Iniciar partida.
                preencherEstadoIniciarPartida();
            } else if (cacheta.getAndamentoType() == AndamentoType.INICIAR_RODADA) {
                // Iniciar rodada.
                preencherEstadoIniciarRodada();
            } else if (cacheta.getAndamentoType() == AndamentoType.SORTEAR_CARTAS) {
                // SORTEAR_CARTAS, DISTRIBUIR_CARTA and VERIFICAR_CARTAS each have their own
                // filler.
                preencherEstadoSortearCartas();
            } else if (cacheta.getAndamentoType() == AndamentoType.DISTRIBUIR_CARTA) {
                preencherEstadoDistribuirCartas();
            } else if (cacheta.getAndamentoType() == AndamentoType.VERIFICAR_CARTAS) {
                preencherEstadoVerificarCartas();
            } else if (cacheta.getAndamentoType() == AndamentoType.DEFINIR_JOGADOR_INICIA) {
                // Definir o jogador que inicia.
                preencherEstadoDefinirJogadorInicia();
            } else if (cacheta.getAndamentoType() == AndamentoType.JOGADOR_SAIU_MESA) {
                // Um jogador saiu da mesa.
                preencherEstadoJogadorSaiuMesa();
            } else if (cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR1
                    || cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR2
                    || cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR3
                    || cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR4
                    || cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR1
                    || cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR2
                    || cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR3
                    || cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR4) {
                // Algum jogador bateu.
                preencherEstadoBateuJogador();
            } else if (cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR1
                    || cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR2
                    || cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR3
                    || cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR4) {
                // Algum jogador tem que descartar.
                preencherEstadoAguardarDescartar();
            } else if (cacheta.getAndamentoType() == AndamentoType.AGUARDAR_ALGUEM_BATER1
                    || cacheta.getAndamentoType() == AndamentoType.AGUARDAR_ALGUEM_BATER2
                    || cacheta.getAndamentoType() == AndamentoType.AGUARDAR_ALGUEM_BATER3
                    || cacheta.getAndamentoType() == AndamentoType.AGUARDAR_ALGUEM_BATER4) {
                // Aguardar alguém bater.
                preencherEstadoAguardarAlguemBater();
            } else if (cacheta.getAndamentoType() == AndamentoType.FINALIZAR_RODADA) {
                // Finalizar a rodada.
                preencherEstadoFinalizadoRodada();
            } else if (cacheta.getAndamentoType() == AndamentoType.GRAVAR_PARTIDA) {
                // Gravar a partida.
                preencherEstadoGravadoPartida();
            } else if (cacheta.getAndamentoType() == AndamentoType.FINALIZAR_PARTIDA) {
                // Finalizar a partida.
                preencherEstadoFinalizadoPartida();
            }
        } catch (Exception ex) {
            // Any exception is printed and logged, not rethrown. A failing pass therefore leaves
            // the screen partly updated, and the caller can still run the next pass.
            ex.printStackTrace();
            Log.gerar(ex);
        }
    } // processarTarefaMesa

    /**
     * The payload is parsed by CartaViraForm.setDados. The card it yields goes through
     * carregarImagemCartaCacheta and is shown in the turned-up card view.
     */
    public void processarCartaVira(String dadosRecebido) {
        CartaViraForm envioCartaVira = new CartaViraForm();

        envioCartaVira.setDados(dadosRecebido);

        imgviewCartaVira.setImage(carregarImagemCartaCacheta(envioCartaVira.getCartaVira()));
    } // processarCartaVira

    /**
     * Reacts only when the seat in the payload is the local player's own seat; another player
     * joining changes nothing here.
     */
    public void processarNovoJogadorMesaCacheta(String dadosRecebido) {
        if (ExtracaoDados.getCadeiraMesaType(dadosRecebido) == cacheta.getCadeiraMesaType()) {
            // Quem entrou na mesa foi o próprio jogador: gera e posiciona as imagens das cartas.
            gerarImagensCartas();
            // Positioning runs after the images are generated, in this fixed order.
            acertarPosicaoCartas();
        }
    } // processarNovoJogadorMesaCacheta

    /**
     * Copies the four facade scores into the seat-indexed labels. A score of exactly 0 shows as an
     * empty label, so 0 gives "" and 7 gives "7". Only zero is blanked, so a negative score would
     * show as a number.
     */
    public void processarPontuacaoCacheta() {
        if (cacheta.getPontuacaoCacheta().getJogador1() == 0) {
            lblPlacarJogador1.setText("");
        } else {
            lblPlacarJogador1.setText("" + cacheta.getPontuacaoCacheta().getJogador1());
        }

        if (cacheta.getPontuacaoCacheta().getJogador2() == 0) {
            lblPlacarJogador2.setText("");
        } else {
            lblPlacarJogador2.setText("" + cacheta.getPontuacaoCacheta().getJogador2());
        }

        if (cacheta.getPontuacaoCacheta().getJogador3() == 0) {
            lblPlacarJogador3.setText("");
        } else {
            lblPlacarJogador3.setText("" + cacheta.getPontuacaoCacheta().getJogador3());
        }

        if (cacheta.getPontuacaoCacheta().getJogador4() == 0) {
            lblPlacarJogador4.setText("");
        } else {
            lblPlacarJogador4.setText("" + cacheta.getPontuacaoCacheta().getJogador4());
        }
    } // processarPontuacaoCacheta

    /**
     * Recolours the pile and buying card backs, then, for another player's seat, that player's
     * hand backs from a per-seat string of colour flags.
     */
    public void processarAjustarFundoCartas(String dadosRecebido) {
        // For a seat whose ordinal is 1 to 4, nothing changes while that player's score is below
        // 1. Example: ordinal 2 with jogador2 score 0 returns before the pile is touched. A seat
        // with any other ordinal skips this check.
        if (ExtracaoDados.getCadeiraMesaType(dadosRecebido).ordinal() == 1) {
            if (cacheta.getPontuacaoCacheta().getJogador1() < 1) {
                // Jogador sem pontuação: nada a ajustar.
                return;
            }
        } else if (ExtracaoDados.getCadeiraMesaType(dadosRecebido).ordinal() == 2) {
            if (cacheta.getPontuacaoCacheta().getJogador2() < 1) {
                // Jogador sem pontuação: nada a ajustar.
                return;
            }
        } else if (ExtracaoDados.getCadeiraMesaType(dadosRecebido).ordinal() == 3) {
            if (cacheta.getPontuacaoCacheta().getJogador3() < 1) {
                // Jogador sem pontuação: nada a ajustar.
                return;
            }
        } else if (ExtracaoDados.getCadeiraMesaType(dadosRecebido).ordinal() == 4) {
            if (cacheta.getPontuacaoCacheta().getJogador4() < 1) {
                // Jogador sem pontuação: nada a ajustar.
                return;
            }
        }

        // Primeiro ajusto a imagem do monte, depois as imagens dos oponentes.
        int cor;

        // The pile colour comes only from the pile card id: 51 gives colour 1 and 52 or more gives
        // colour 2.
        if (cacheta.getCartaMonteId() < 52) {
            cor = 1;
        } else {
            cor = 2;
        }

        // Trocando para a cor certa.
        imgviewCartaCompra.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(cor));
        imgviewCartaMonte.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(cor));

        // For the local seat the pile has already been recoloured above. Only the opponent hand
        // update is skipped.
        if (ExtracaoDados.getCadeiraMesaType(dadosRecebido) == cacheta.getCadeiraMesaType()) {
            // As cartas do próprio jogador não são ajustadas aqui.
            return;
        }

        String cartasFundo;

        // Chooses the back string for the payload seat. The final else covers CADEIRA4 and any
        // other seat value.
        if (ExtracaoDados.getCadeiraMesaType(dadosRecebido) == CadeiraMesaType.CADEIRA1) {
            cartasFundo = cacheta.getFundoCartasJogador1();
        } else if (ExtracaoDados.getCadeiraMesaType(dadosRecebido) == CadeiraMesaType.CADEIRA2) {
            cartasFundo = cacheta.getFundoCartasJogador2();
        } else if (ExtracaoDados.getCadeiraMesaType(dadosRecebido) == CadeiraMesaType.CADEIRA3) {
            cartasFundo = cacheta.getFundoCartasJogador3();
        } else {
            cartasFundo = cacheta.getFundoCartasJogador4();
        }

        // The seat is mapped to a screen position by the facade. The same seat can be DIREITA for
        // one local player and ESQUERDA for another.
        CadeiraMesaType cadeiraMesaType = ExtracaoDados.getCadeiraMesaType(dadosRecebido);

        // Character i of the string (0 to 8) selects the back of card i+1. "1" gives colour 1 and
        // any other character gives colour 2. Example: "110000000" paints C1 and C2 in colour 1
        // and C3 to C9 in colour 2. A string shorter than nine characters makes substring throw
        // StringIndexOutOfBoundsException. A position other than DIREITA, PARCEIRO or ESQUERDA
        // matches no branch, so only the pile changes.
        if (cacheta.getPosicaoJogador(cadeiraMesaType) == JogadorMesaType.DIREITA) {
            // Algumas cartas viradas.
            if (cartasFundo.substring(0, 1).equals("1")) {
                imgviewOponenteDireitaC1.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteDireitaC1.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(1, 2).equals("1")) {
                imgviewOponenteDireitaC2.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteDireitaC2.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(2, 3).equals("1")) {
                imgviewOponenteDireitaC3.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteDireitaC3.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(3, 4).equals("1")) {
                imgviewOponenteDireitaC4.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteDireitaC4.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(4, 5).equals("1")) {
                imgviewOponenteDireitaC5.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteDireitaC5.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(5, 6).equals("1")) {
                imgviewOponenteDireitaC6.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteDireitaC6.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(6, 7).equals("1")) {
                imgviewOponenteDireitaC7.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteDireitaC7.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(7, 8).equals("1")) {
                imgviewOponenteDireitaC8.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteDireitaC8.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(8, 9).equals("1")) {
                imgviewOponenteDireitaC9.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteDireitaC9.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // A tenth character is optional. With a nine-character string the extra card keeps its
            // current image, while "1100000001" would also paint it in colour 1.
            if (cartasFundo.length() > 9) {
                // Algumas cartas viradas.
                if (cartasFundo.substring(9, 10).equals("1")) {
                    imgviewOponenteDireitaLevantada.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
                } else {
                    imgviewOponenteDireitaLevantada.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
                }
            }

        } else if (cacheta.getPosicaoJogador(cadeiraMesaType) == JogadorMesaType.PARCEIRO) {
            // Algumas cartas viradas.
            if (cartasFundo.substring(0, 1).equals("1")) {
                // Front views use the same character-to-card mapping as the right side.
                imgviewOponenteFrenteC1.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteFrenteC1.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(1, 2).equals("1")) {
                imgviewOponenteFrenteC2.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteFrenteC2.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(2, 3).equals("1")) {
                imgviewOponenteFrenteC3.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteFrenteC3.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(3, 4).equals("1")) {
                imgviewOponenteFrenteC4.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteFrenteC4.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(4, 5).equals("1")) {
                imgviewOponenteFrenteC5.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteFrenteC5.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(5, 6).equals("1")) {
                imgviewOponenteFrenteC6.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteFrenteC6.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(6, 7).equals("1")) {
                imgviewOponenteFrenteC7.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteFrenteC7.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(7, 8).equals("1")) {
                imgviewOponenteFrenteC8.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteFrenteC8.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(8, 9).equals("1")) {
                imgviewOponenteFrenteC9.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteFrenteC9.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // As on the right, the extra front card changes only when a tenth character exists.
            if (cartasFundo.length() > 9) {
                // Algumas cartas viradas.
                if (cartasFundo.substring(9, 10).equals("1")) {
                    imgviewOponenteFrenteLevantada.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
                } else {
                    imgviewOponenteFrenteLevantada.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
                }
            }

        } else if (cacheta.getPosicaoJogador(cadeiraMesaType) == JogadorMesaType.ESQUERDA) {
            // Algumas cartas viradas.
            if (cartasFundo.substring(0, 1).equals("1")) {
                // Left views use the same character-to-card mapping as the right side.
                imgviewOponenteEsquerdaC1.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteEsquerdaC1.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(1, 2).equals("1")) {
                imgviewOponenteEsquerdaC2.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteEsquerdaC2.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(2, 3).equals("1")) {
                imgviewOponenteEsquerdaC3.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteEsquerdaC3.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(3, 4).equals("1")) {
                imgviewOponenteEsquerdaC4.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteEsquerdaC4.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(4, 5).equals("1")) {
                imgviewOponenteEsquerdaC5.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteEsquerdaC5.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(5, 6).equals("1")) {
                imgviewOponenteEsquerdaC6.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteEsquerdaC6.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(6, 7).equals("1")) {
                imgviewOponenteEsquerdaC7.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteEsquerdaC7.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(7, 8).equals("1")) {
                imgviewOponenteEsquerdaC8.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteEsquerdaC8.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(8, 9).equals("1")) {
                imgviewOponenteEsquerdaC9.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteEsquerdaC9.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // As on the other sides, the extra left card changes only when a tenth character
            // exists.
            if (cartasFundo.length() > 9) {
                // Algumas cartas viradas.
                if (cartasFundo.substring(9, 10).equals("1")) {
                    imgviewOponenteEsquerdaLevantada.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
                } else {
                    imgviewOponenteEsquerdaLevantada.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
                }
            }
        }
    } // processarAjustarFundoCartas
}
