/*
 * Drives the room screen where a player browses halls of ten tables, sees who sits where, chats
 * and picks a chair. Players from JogoFachada are counted per hall to fill the hall selector and,
 * until a hall has been chosen, to jump to the busiest one. The current hall number then maps each
 * of the ten reused table tiles to a global table id, whose occupants come from Sala4MesaFachada.
 * Choosing a hall, by combo or arrow buttons, goes through the combo's value listener to
 * trocarSalao, which redraws everything; clicking a chair calls sentar with the tile's fixed
 * position.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.fachada.Sala4MesaFachada;
import br.com.calrerix.jogos.cartas.form.DialogoSalaForm;
import br.com.calrerix.jogos.cartas.form.JogadorListaForm;
import br.com.calrerix.jogos.cartas.form.SaiuSalaForm;
import br.com.calrerix.jogos.cartas.transmissao.ProcessamentoEnvio;
import br.com.calrerix.jogos.cartas.truco.Dialogo;
import br.com.calrerix.jogos.cartas.type.AndamentoType;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.cartas.util.ImagemFx;
import br.com.calrerix.jogos.cartas.util.PreferenciaBots;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.ws.ConsumoRestSingleton;
import br.com.calrerix.lib.util.Log;
import br.com.calrerix.lib.util.Numero;

import java.net.URL;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.TilePane;
import javafx.scene.shape.Circle;

public class Sala4MesaView extends BaseFxml {

    /**
     * Tables per hall; a table id is (hall - 1) * 10 + position, so hall 3 position 4 is table 24,
     * and numerarSalao maps table 24 back to hall 3.
     */
    private static final int MESAS_POR_SALAO = 10;

    @FXML
    private AnchorPane anchorpane;
    @FXML
    private HBox cabecalho;
    @FXML
    private Label lblJogo;
    @FXML
    private ImageView imgviewJogador;
    @FXML
    private Label lblNomeJogador;
    @FXML
    private Label lblNaSala;
    @FXML
    private ListView<String> lstviewListaJogadores;
    @FXML
    private TextArea txtareaHistorico;
    @FXML
    private TextField txtboxMensagem;
    @FXML
    private ComboBox<SalaoOpcao> cmbSalao;
    @FXML
    private TilePane gradeMesas;
    @FXML
    private CheckBox chkAceitarBots;

    /**
     * Ten tiles are built once for positions 1 to 10 and reused for every hall; each callback
     * keeps only its position, so the table id is worked out from the current hall at the moment
     * the chair is clicked.
     */
    private final List<MesaSala> mesas = IntStream.rangeClosed(1, MESAS_POR_SALAO)
        .mapToObj(posicao -> new MesaSala(cadeira -> sentar(posicao, cadeira)))
        .toList();
    private ResourceBundle textos;
    /**
     * True while the code itself sets the combo's items or value, so the value listener does not
     * take that as a user choice and start another redraw.
     */
    private boolean atualizandoSaloes;

    @Override
    public void initialize(URL url, ResourceBundle resources) {
        textos = resources;
        try {
            gradeMesas.getChildren().setAll(mesas);
            configurarSeletorDeSalao();
            mostrarAceiteBots();
            mostrarJogador();
            permitirArrastar(cabecalho);
            atualizarJogo();
            atualizarMesas();
        } catch (Exception ex) {
            Log.gerar(ex);
        } finally {
            Platform.runLater(() -> {
                anchorpane.setMouseTransparent(false);
                Aplicacao.getInstancia().cursorNormal();
            });
        }
    }

    private void mostrarAceiteBots() {
        chkAceitarBots.setSelected(PreferenciaBots.isAceita());
        chkAceitarBots.setOnAction(evento -> {
            PreferenciaBots.definir(chkAceitarBots.isSelected());
            ConsumoRestSingleton.getInstancia().registrarAceiteBots(chkAceitarBots.isSelected());
        });
    }

    public TextArea getTxtareaHistorico() {
        return txtareaHistorico;
    }

    public TextField getTxtboxMensagem() {
        return txtboxMensagem;
    }

    public void atualizarJogo() {
        lblJogo.setText(textos.getString("label.sala.jogo." + JogoFachada.getJogoType().name()));
        // Every tile gets true only when the game is DOMINO_INDIVIDUAL, false for any other game.
        mesas.forEach(mesa -> mesa.configurar(JogoFachada.getJogoType() == JogoType.DOMINO_INDIVIDUAL));
        abrirSalaoMaisMovimentado();
        atualizarSaloes();
        atualizarMesas();
    }

    public void atualizarMesas() {
        // The hall number must be settled first, since atualizarSaloes selects it and
        // calcularMesaId builds every table id from it.
        abrirSalaoMaisMovimentado();
        atualizarListaJogadores();
        atualizarSaloes();
        for (int posicao = 0; posicao < mesas.size(); posicao++) {
            // The loop index is 0-based while tile positions start at 1, hence posicao + 1.
            preencherMesa(mesas.get(posicao), calcularMesaId(posicao + 1));
        }
    }

    public void atualizarListaJogadores() {
        // Each entry is the 3-digit table id and the nickname, so plain text sorting orders by
        // table, with players at table 0 shown as 000; identical entries are merged, and the count
        // shown is of these entries.
        final List<String> jogadores = JogoFachada.getInstancia().getListaJogadores().stream()
            .map(this::descreverJogador)
            .distinct()
            .sorted()
            .toList();

        lstviewListaJogadores.setItems(FXCollections.observableArrayList(jogadores));
        lblNaSala.setText(MessageFormat.format(textos.getString("label.sala.naSala"), jogadores.size()));
    }

    public void handleVoltarAction(ActionEvent actionEvent) {
        ProcessamentoEnvio.getInstancia().enviar(new SaiuSalaForm());
        // No saguão não há jogo: o AcessoThread deixa de informar a sala; acesso e contagens se refazem.
        JogoFachada.setJogoType(JogoType.NENHUM);
        Aplicacao.getInstancia().gotoJogo();
        new Thread(Aplicacao.getInstancia().getJogoView()::registrarEntrada).start();
    }

    public void handleMinimizarAction(ActionEvent actionEvent) {
        Aplicacao.getInstancia().getStage().setIconified(true);
    }

    public void handleSalaoAnteriorAction(ActionEvent actionEvent) {
        // Hall numbers start at 1 and combo indexes at 0, so the current hall sits at number - 1
        // and the previous one at number - 2; at hall 1 this gives -1, which escolherSalao
        // ignores.
        escolherSalao(JogoFachada.getInstancia().getNumeroSalao() - 2);
    }

    public void handleProximoSalaoAction(ActionEvent actionEvent) {
        // With current hall n at index n - 1, index n is the next hall; past the last hall nothing
        // happens.
        escolherSalao(JogoFachada.getInstancia().getNumeroSalao());
    }

    public void onKeyPressedMensagem(KeyEvent keyEvent) {
        if (isEnvioSolicitado(keyEvent)) {
            enviarMensagem();
        }
    }

    @Override
    public int largura() {
        return 1024;
    }

    @Override
    public int altura() {
        return 768;
    }

    private void mostrarJogador() {
        lblNomeJogador.setText(JogadorSingleton.getInstancia().getApelido());
        imgviewJogador.setImage(ImagemFx.getInstancia()
            .getAvatar(JogadorSingleton.getInstancia().getApelido(),
                JogadorSingleton.getInstancia().getSexo()));
        // Clipping to a circle centred on the image with radius half its width shows the avatar
        // round.
        imgviewJogador.setClip(new Circle(imgviewJogador.getFitWidth() / 2,
            imgviewJogador.getFitHeight() / 2,
            imgviewJogador.getFitWidth() / 2));
    }

    /**
     * Only sets the combo value; the value listener then calls trocarSalao, so out-of-range
     * indexes must be dropped here.
     */
    private void escolherSalao(int indice) {
        if (isSalaoExistente(indice)) {
            cmbSalao.setValue(cmbSalao.getItems().get(indice));
        }
    }

    private void trocarSalao(int indice) {
        // Converts the 0-based combo index back to the 1-based hall number before redrawing.
        JogoFachada.getInstancia().setNumeroSalao(indice + 1);
        atualizarMesas();
    }

    private boolean isSalaoExistente(int indice) {
        return indice >= 0 && indice < cmbSalao.getItems().size();
    }

    private void configurarSeletorDeSalao() {
        // The open list shows each hall's occupancy while the closed combo shows its table range,
        // using the same cell class with different text functions.
        cmbSalao.setCellFactory(lista -> new CelulaSalao(this::descreverSalaoNaLista));
        cmbSalao.setButtonCell(new CelulaSalao(this::descreverSalaoSelecionado));
        cmbSalao.valueProperty().addListener((observavel, anterior, escolhido) -> aoEscolherSalao(escolhido));
    }

    private void aoEscolherSalao(SalaoOpcao escolhido) {
        if (isSelecaoDoUsuario(escolhido)) {
            trocarSalao(escolhido.numero() - 1);
        }
    }

    /**
     * Ignores changes made by atualizarSaloes and any null value.
     */
    private boolean isSelecaoDoUsuario(SalaoOpcao escolhido) {
        return !atualizandoSaloes && escolhido != null;
    }

    private void abrirSalaoMaisMovimentado() {
        // Once a hall has been chosen the current one is kept; only before that does the view jump
        // to the hall with the most seated players.
        if (JogoFachada.getInstancia().isSalaoEscolhido()) {
            return;
        }

        // With nobody seated the map is empty and the hall number is left as it is.
        contarJogadoresPorSalao().entrySet().stream()
            .max(Map.Entry.comparingByValue())
            .ifPresent(maisMovimentado -> JogoFachada.getInstancia()
                .setNumeroSalao(maisMovimentado.getKey()));
    }

    private void atualizarSaloes() {
        final List<SalaoOpcao> opcoes = listarSaloes();

        atualizandoSaloes = true;
        try {
            // Records compare by value, so the items are replaced only when the hall count or some
            // hall's player count changed.
            if (!opcoes.equals(cmbSalao.getItems())) {
                cmbSalao.setItems(FXCollections.observableArrayList(opcoes));
            }
            // The current hall number must lie between 1 and the number of halls for this lookup.
            cmbSalao.setValue(opcoes.get(JogoFachada.getInstancia().getNumeroSalao() - 1));
        } finally {
            // Clearing the flag in finally keeps the listener working even if the lookup throws.
            atualizandoSaloes = false;
        }
    }

    /**
     * Only seated players are counted, so halls without any seated player have no entry.
     */
    private Map<Integer, Long> contarJogadoresPorSalao() {
        return JogoFachada.getInstancia().getListaJogadores().stream()
            .filter(this::isSentado)
            .collect(Collectors.groupingBy(this::numerarSalao, Collectors.counting()));
    }

    private boolean isSentado(JogadorListaForm jogador) {
        return jogador.getMesaId() > 0;
    }

    private int numerarSalao(JogadorListaForm jogador) {
        // Table 10 gives 9 / 10 + 1 = hall 1 and table 11 gives 10 / 10 + 1 = hall 2.
        return (jogador.getMesaId() - 1) / MESAS_POR_SALAO + 1;
    }

    private String descreverSalaoSelecionado(SalaoOpcao salao) {
        // Hall 2 starts at table 11 and ends at 20, shown as 011 to 020.
        final int primeiraMesa = (salao.numero() - 1) * MESAS_POR_SALAO + 1;
        return MessageFormat.format(textos.getString("label.sala.salao"), salao.numero())
            + " · "
            + MessageFormat.format(textos.getString("label.sala.salao.mesas"),
                Numero.formatar("000", primeiraMesa),
                Numero.formatar("000", primeiraMesa + MESAS_POR_SALAO - 1));
    }

    private String descreverSalaoNaLista(SalaoOpcao salao) {
        return MessageFormat.format(textos.getString("label.sala.salao"), salao.numero())
            + " · "
            + descreverOcupacao(salao.jogadores());
    }

    private String descreverOcupacao(long jogadores) {
        if (jogadores == 0) {
            return textos.getString("label.sala.salao.vazio");
        }
        return MessageFormat.format(textos.getString("label.sala.salao.jogando"), jogadores);
    }

    private void sentar(int posicao, CadeiraMesaType cadeira) {
        JogoFachada.getInstancia().setAndamentoType(AndamentoType.AGUARDAR_JOGADORES);
        JogoFachada.getInstancia().sentarCadeira(calcularMesaId(posicao), cadeira);
    }

    private int calcularMesaId(int posicao) {
        return (JogoFachada.getInstancia().getNumeroSalao() - 1) * MESAS_POR_SALAO + posicao;
    }

    private void preencherMesa(MesaSala mesa, int mesaId) {
        // One lookup per table id gives the name and sex for each of the four chairs.
        final Sala4MesaFachada ocupantes = new Sala4MesaFachada(mesaId);

        mesa.numerar(Numero.formatar("000", mesaId));
        mesa.preencher(CadeiraMesaType.CADEIRA1,
            ocupantes.getNomeJogadorPosicao1(),
            ocupantes.getSexoPosicao1());
        mesa.preencher(CadeiraMesaType.CADEIRA2,
            ocupantes.getNomeJogadorPosicao2(),
            ocupantes.getSexoPosicao2());
        mesa.preencher(CadeiraMesaType.CADEIRA3,
            ocupantes.getNomeJogadorPosicao3(),
            ocupantes.getSexoPosicao3());
        mesa.preencher(CadeiraMesaType.CADEIRA4,
            ocupantes.getNomeJogadorPosicao4(),
            ocupantes.getSexoPosicao4());
    }

    private List<SalaoOpcao> listarSaloes() {
        final Map<Integer, Long> jogadores = contarJogadoresPorSalao();

        // Hall count is the game's table count divided by 10 with integer division, so 40 tables
        // give 4 halls and a remainder short of a full hall gets none; halls missing from the
        // count map get 0 players.
        return IntStream.rangeClosed(1, JogoFachada.getJogoType().getQuantidadeMesas() / MESAS_POR_SALAO)
            .mapToObj(salao -> new SalaoOpcao(salao, jogadores.getOrDefault(salao, 0L)))
            .toList();
    }

    private String descreverJogador(JogadorListaForm jogador) {
        return new DecimalFormat("000").format(jogador.getMesaId()) + " - " + jogador.getApelido();
    }

    private boolean isEnvioSolicitado(KeyEvent keyEvent) {
        // Sends only on Enter with text that is not blank.
        return keyEvent.getCode() == KeyCode.ENTER && Boolean.FALSE.equals(txtboxMensagem.getText().isBlank());
    }

    private void enviarMensagem() {
        final DialogoSalaForm dialogo = new DialogoSalaForm();

        dialogo.setMensagem(Dialogo.formatarMensagemChat(JogadorSingleton.getInstancia().getApelido(),
            txtboxMensagem.getText()));
        ProcessamentoEnvio.getInstancia().enviar(dialogo);
        // Clearing the field keeps the next Enter from sending the same text again.
        txtboxMensagem.setText("");
    }

    /**
     * One hall option; its value equality drives the comparison in atualizarSaloes.
     */
    private record SalaoOpcao(int numero, long jogadores) {
    }

    private static final class CelulaSalao extends ListCell<SalaoOpcao> {

        private final Function<SalaoOpcao, String> descricao;

        private CelulaSalao(Function<SalaoOpcao, String> descricao) {
            this.descricao = descricao;
        }

        @Override
        protected void updateItem(SalaoOpcao salao, boolean vazia) {
            super.updateItem(salao, vazia);
            // Empty or reused cells get null text so an old label is not left behind.
            setText((salao == null) ? null : descricao.apply(salao));
        }
    }

}
