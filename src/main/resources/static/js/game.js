/*
 * A plain stand-in for the game's renderer: it shows a game as text, a row of text per map row.
 * The training, duel, match and map editor pages share it.
 */
const ITEM_CODES = {
  CHERRY_BLOSSOM: 'CHR', ROSE: 'ROS', LILAC: 'LIL', SUNFLOWER: 'SUN', ENERGY: 'NRG',
  BOOSTER_NECTAR_30_PCT: 'N30', BOOSTER_NECTAR_50_PCT: 'N50', BOOSTER_NECTAR_100_PCT: 'NX2',
  HIVE: 'HIV', POND: 'PND', EMPTY: '...', MINUS_FIFTY_PCT_ENERGY: 'E/2', SUPER_HONEY: 'HON',
  FREEZE: 'FRZ', HOLE: '###'
};

const LEGEND = Object.entries(ITEM_CODES).map(([item, code]) => code + ' ' + item).join('\n')
    + '\n1 and 2 mark the bees.';

// Odd rows sit half a tile to the right, as on the hex map.
function drawMap(map, bees = []) {
  return map.tiles.map((row, r) => (r % 2 ? '   ' : '') + row.map((tile, c) => {
    const bee = bees.findIndex(player => player.x === r && player.y === c);
    return (bee < 0 ? ' ' : String(bee + 1)) + ITEM_CODES[tile.tileContent.itemType] + ' ';
  }).join(' ')).join('\n');
}

function describeGame(game) {
  const lines = [`Game ${game.gameId}, move ${game.numOfMove}, turn of player ${game.currentPlayerId}`];
  [game.player1, game.player2].forEach((player, i) => lines.push(`Bee ${i + 1}: ${player.teamName}, score ${player.score},`
      + ` energy ${player.energy}, nectar ${player.nectar}, honey ${player.honey}, frozen ${player.turnsFrozen}`));
  if (game.winnerTeamName) {
    lines.push(`Winner: ${game.winnerTeamName}. ${game.reasonForEndingGame}`);
  }
  return lines.join('\n') + '\n\n' + drawMap(game.map, [game.player1, game.player2]) + '\n\n' + LEGEND;
}

// Watches the game whose id is in the form, or in ?gameId=N, and shows every game the socket sends.
function watchGamePage() {
  const form = document.querySelector('form');
  const output = document.querySelector('pre');
  let socket;
  const watch = gameId => {
    if (socket) {
      socket.close();
    }
    output.textContent = `Waiting for game ${gameId}...`;
    socket = new WebSocket(`ws://${location.host}/aibg?gameId=${gameId}`);
    socket.onmessage = event => output.textContent = describeGame(JSON.parse(event.data));
  };
  form.onsubmit = event => {
    event.preventDefault();
    watch(form.gameId.value);
  };
  const gameId = new URLSearchParams(location.search).get('gameId');
  if (gameId) {
    form.gameId.value = gameId;
    watch(gameId);
  }
}
