package br.com.calrerix.jogos.ws;

import br.com.calrerix.jogos.cartas.form.IJogador;
import br.com.calrerix.jogos.cartas.form.JogadorForm;
import br.com.calrerix.jogos.cartas.form.JogadorListaForm;
import br.com.calrerix.lib.excecao.LoginException;
import br.com.calrerix.lib.util.Log;
import br.com.calrerix.lib.util.Requisicao;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ConsumoRestSingleton {

    
    //UTILIZADO PARA O SERVIDOR
    private static final int HTTP_COD_SUCESSO = 200; //Código de sucesso na requisição
    private final String AUTENTICACAO = "http://app.servidor-cartas.example:8080/jogos/ServicoRest/autenticacao/%s/%s";
    private final String CARREGA_LISTA_JOGADOR = "http://app.servidor-cartas.example:8080/jogos/ServicoRest/carregaListaJogador/%s";
    private final String CARREGA_JOGADOR = "http://app.servidor-cartas.example:8080/jogos/ServicoRest/carregaJogador/%s";
    private final String CARREGA_JOGADOR_AUTOMATICO = "http://app.servidor-cartas.example:8080/jogos/ServicoRest/carregaJogadorAutomatico";
    private final String ATUALIZA_ACESSO = "http://app.servidor-cartas.example:8080/jogos/ServicoRest/atualizaAcesso/%s/%s/%s/%s";
    private final String QUANTIDADE_JOGADOR = "http://app.servidor-cartas.example:8080/jogos/ServicoRest/quantidadeJogador/%s";
    private final String GRAVA_PARTIDA_TRUCO = "http://app.servidor-cartas.example:8080/jogos/ServicoRest/gravaPartidaTruco/%s/%s/%s/%s/%s/%s/%s/%s";
    private final String GRAVA_PARTIDA_CACHETA = "http://app.servidor-cartas.example:8080/jogos/ServicoRest/gravaPartidaCacheta/%s/%s/%s/%s/%s/%s/%s/%s/%s";
    private final String GRAVA_PARTIDA_QUEBRA_TIJOLO = "http://app.servidor-cartas.example:8080/jogos/ServicoRest/gravaPartidaQuebraTijolo/%s/%s";
    private final String PUBLICACAO_MURAL = "http://app.servidor-cartas.example:8080/jogos/ServicoRest/publicacaoMural/%s/%s";
    private final String VALIDACAO_ACESSO = "http://app.servidor-cartas.example:8080/jogos/ServicoRest/validacaoAcesso/%s/%s";
    
   
    private static ConsumoRestSingleton consumoRest;

    // Retorna a instância do ConsumoRestSingleton pois está utilizando o padrão de programação SINGLETON
    public static ConsumoRestSingleton getInstancia() {
        if (consumoRest == null) {
            consumoRest = new ConsumoRestSingleton();
        }
        return consumoRest;
    }

    //Construtor padrão deste Singleton
    private ConsumoRestSingleton() {
    }

    // Codifica o valor para ser utilizado como um segmento do caminho da URL
    private static String codificarSegmento(final String valor) throws UnsupportedEncodingException {
        return URLEncoder.encode(valor, "UTF-8").replace("+", "%20");
    }

    /**
     * 
     * @param jogadorId long Id do jogador
     * @param codigo String código a validar
     * @return boolean Informa se o código informado é o que está cadastrado.
     * @throws LoginException 
     */
    public boolean validacaoAcesso(final long jogadorId, final String codigo) throws LoginException {
        try {
            final String json = Requisicao.getUrl(String.format(VALIDACAO_ACESSO, jogadorId, codificarSegmento(codigo)));
            final Gson gson = new Gson();
            boolean retorno = gson.fromJson(json, Boolean.class);
            return retorno;
        } catch (Exception ex) {
            throw new LoginException(ex.getMessage());
        }
    }
    
    /**
     * Publica a mensagem no mural.
     * @param apelido String
     * @param mensagem String 
     */
    public void publicacaoMural(final String apelido, final String mensagem) {
        try {
            final String json = Requisicao.getUrl(String.format(PUBLICACAO_MURAL, codificarSegmento(apelido), codificarSegmento(mensagem)));
            Log.gerar(json);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Grava a pontuação do jogador no Quebra Tijolo.
     * @param jogadorId long Id do jogador
     * @param pontuacao int Quantidade de tijolo quebrado
     */
    public void gravarPartidaQuebraTijolo(final long jogadorId, final int pontuacao) {
        try {
            final String json = Requisicao.getUrl(String.format(GRAVA_PARTIDA_QUEBRA_TIJOLO, jogadorId, pontuacao));
            Log.gerar(json);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Grava a partida de cacheta
     * @param mesaId int id da mesa
     * @param jogador1Id long id do primeiro jogador
     * @param jogador2Id long id do segundo jogador
     * @param jogador3Id long id do terceiro jogador
     * @param jogador4Id long id do quarto jogador
     * @param placarJogador1 int placar do primeiro jogador
     * @param placarJogador2 int placar do segundo jogador
     * @param placarJogador3 int placar do terceiro jogador
     * @param placarJogador4 int placar do quarto jogador
     */
    public void gravarPartidaCacheta(final int mesaId, final long jogador1Id, final long jogador2Id, final long jogador3Id, final long jogador4Id, final int placarJogador1, final int placarJogador2, final int placarJogador3, final int placarJogador4) {
        try {
            final String json = Requisicao.getUrl(String.format(GRAVA_PARTIDA_CACHETA, mesaId, jogador1Id, jogador2Id, jogador3Id, jogador4Id, placarJogador1, placarJogador2, placarJogador3, placarJogador4));
            Log.gerar(json);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Grava a partida de truco
     * @param jogoId int id do jogo
     * @param mesaId int id da mesa
     * @param jogador1Id long id do primeiro jogador
     * @param jogador2Id long id do segundo jogador
     * @param jogador3Id long id do terceiro jogador
     * @param jogador4Id long id do quarto jogador
     * @param placarDuplaImpar int quantidade de pontos da dupla ímpar
     * @param placarDuplaPar int quantidade de pontos da dupla par
     */
    public void gravarPartidaTruco(final int jogoId, final int mesaId, final long jogador1Id, final long jogador2Id, final long jogador3Id, final long jogador4Id, final int placarDuplaImpar, final int placarDuplaPar) {
        try {
            final String json = Requisicao.getUrl(String.format(GRAVA_PARTIDA_TRUCO, jogoId, mesaId, jogador1Id, jogador2Id, jogador3Id, jogador4Id, placarDuplaImpar, placarDuplaPar));
            Log.gerar(json);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Retorna a quantidade de jogador por jogo.
     * @param jogoId int Id do jogo para informar
     * @return Quantidade de jogadores num determinado jogo.
     */
    public long quantidadeJogador(final int jogoId) {
        long quantidade = 0;
        try {
            final String json = Requisicao.getUrl(String.format(QUANTIDADE_JOGADOR, jogoId));
            final Gson gson = new Gson();
            quantidade = gson.fromJson(json, Long.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return quantidade;
    }

    /**
     * Atualiza o último acesso do jogador na mesa.
     *
     * @param jogadorId long Id do jogador que vai ser atualizado o último acesso
     * @param jogoId int Id do jogo
     * @param mesaId int Número da mesa
     * @param cadeiraId int Número da cadeira
     */
    public void atualizaAcesso(final long jogadorId, final int jogoId, final int mesaId, final int cadeiraId) {
        try {
            final String json = Requisicao.getUrl(String.format(ATUALIZA_ACESSO, jogadorId, jogoId, mesaId, cadeiraId));
            Log.gerar(json);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Serviço responsável por autenticar o jogador e carregar os dados.
     *
     * @param apelido String apelido do jogador
     * @param senha String senha do jogador
     * @return Jogador com os dados preenchidos
     * @throws LoginException caso ocorra algum erro na requisição ou na leitura dos dados do jogador.
     */
    public IJogador autenticacao(final String apelido, final String senha) throws LoginException {
        try {
            final String json = Requisicao.getUrl(String.format(AUTENTICACAO, codificarSegmento(apelido), codificarSegmento(senha)));
            IJogador jogador;

            final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
            jogador = gson.fromJson(json, JogadorForm.class);

            return jogador;
        } catch (Exception ex) {
            throw new LoginException(ex.getMessage());
        }
    }
    
    public IJogador carregarJogador(final long id) throws LoginException  {
        try {
            final String json = Requisicao.getUrl(String.format(CARREGA_JOGADOR, id));
            IJogador jogador;

            final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
            jogador = gson.fromJson(json, JogadorForm.class);
            return jogador;
        } catch (Exception ex) {
            throw new LoginException(ex.getMessage());
        }
    }
    
    public IJogador carregarJogadorAutomatico()  {
        try {
            final String json = Requisicao.getUrl(CARREGA_JOGADOR_AUTOMATICO);
            Log.gerar(json);
            final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
            final IJogador jogador = gson.fromJson(json, JogadorForm.class);
            return jogador;
        } catch (Exception ex) {
            ex.printStackTrace();
            return new JogadorForm();
        }
    }
    
    /**
     * Responsável em retornar a lista dos jogadores do jogo informado.
     * @param jogoId int Id do jogo informado
     * @return List
     */
    public List<JogadorListaForm> carregaListaJogador(final int jogoId)  {
        try {
            final String linha = Requisicao.getUrl(String.format(CARREGA_LISTA_JOGADOR, jogoId));
            final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
            final TypeToken<List<JogadorListaForm>> token = new TypeToken<List<JogadorListaForm>>() {
            };
            List<JogadorListaForm> listaJogadorLista = gson.fromJson(linha, token.getType());
            return listaJogadorLista;
        } catch (Exception ex) {
            ex.printStackTrace();
            return new ArrayList<>(); 
        }
    }
}
